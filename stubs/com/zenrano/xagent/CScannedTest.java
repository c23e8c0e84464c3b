// Stands in for the agent's scanned test.
package com.zenrano.xagent;

public class CScannedTest {
}
