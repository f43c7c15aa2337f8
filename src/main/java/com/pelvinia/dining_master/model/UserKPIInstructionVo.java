/*
 * Getter-only holder of one instruction text, null when never filled.
 */
package com.pelvinia.dining_master.model;

//行政措施说明
public class UserKPIInstructionVo {
	private String instruction;

	public String getInstruction() {
		return instruction;
	}
}
