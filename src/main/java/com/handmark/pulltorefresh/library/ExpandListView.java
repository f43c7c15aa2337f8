/*
 * A ListView that swallows a tap falling inside an expanded item section, so the list does not
 * treat that tap as its own touch. The touch handler records where the finger went down. On
 * release, it measures the travel and asks getExpandRect for the visible area of the first child
 * holding a visible view tagged "expandable".
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 可展开/伸缩的list
 */
public class ExpandListView extends ListView {
	
	private float startX = 0;
	private float startY = 0;

	public ExpandListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandListView(Context context) {
		super(context);
	}
	
	/**
	 * Start coordinates are kept in fields between DOWN and UP; raw screen coordinates are used so
	 * list scrolling does not shift them.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		float motionX = ev.getRawX();
		float motionY = ev.getRawY(); 
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			startX = motionX;
			startY = motionY;
			break;
		case MotionEvent.ACTION_UP:
			double distance = computeDistance(startX, startY, motionX, motionY);
				// Under 8 pixels of travel counts as a tap; returning true skips super, so
				// ListView never sees this UP.
				if(distance < 8){
					Rect rect = getExpandRect(); 
					if( rect != null && rect.contains((int)motionX, (int)motionY) ){
						return true;
					}
				}
			System.out.println("========distance " + distance);
			break;

		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	
	/**
	 * Each axis is truncated to int before squaring; e.g. deltas 3.7 and 4.9 become 3 and 4,
	 * giving 5.
	 */
	private double computeDistance(float x1, float y1, float x2, float y2){
		int x = (int) Math.abs(x1 - x2);
		int y = (int) Math.abs(y1 - y2);
		return Math.sqrt(x * x + y * y ); 
	}
	
	/**
	 * 获得展开状态下的rect矩形
	 * @return
	 */
	private Rect getExpandRect(){
		// Returns null when no child has a visible tagged layout; only the first match among
		// attached children is used.
		Rect rect = null;
		int len = getChildCount();
		for(int i = 0; i < len; i++){
			View item = getChildAt(i);
			if(item != null){
				LinearLayout layout = (LinearLayout) item.findViewWithTag("expandable");//为控件设置tag信息,主要是监测当前处于展开状态的item
				if( layout != null && layout.getVisibility() == View.VISIBLE){//找到展开状态下的item
					rect = new Rect();
					layout.getGlobalVisibleRect(rect);//获得可视区域矩形
					return rect ;
				}				
			}
		}
		return rect; 
	}

}
