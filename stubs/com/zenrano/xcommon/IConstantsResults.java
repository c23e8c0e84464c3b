// Stands in for the common library's result constants.
package com.zenrano.xcommon;

public interface IConstantsResults {
}
