// Local stand-in for the Easemob chat SDK (com.easemob), which no registry serves.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
	public EaseMobException(String message) {
		super(message);
	}
}
