/*
 * Callback pair: one method receives a letter string and an int height, the other takes no
 * arguments.
 */
package com.pelvinia.dining_master.model;

public interface LetterTouchListener {
	public void onLetterTouch(String letter,int height);
	public void onActionUp();
}
