// Stands in for the common library's testcase parameter.
package com.zenrano.xcommon.type;

public class CTestcaseParam {
}
