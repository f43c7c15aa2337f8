/*
 * Contract for fragments that can commit their data, returning a boolean, and redraw their views.
 */
package com.pelvinia.dining_master.activity.fragment;

/**
 * fragment对外接口
 * */
public interface FragmentInterface {
	public boolean commitData();
	public void refreshViews();
}
