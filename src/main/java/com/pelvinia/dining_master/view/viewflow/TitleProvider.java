package com.pelvinia.dining_master.view.viewflow;

/**
 * The TitleProvider interface is used to request the
 * application supplied title based on position.
 * 
 */
public interface TitleProvider {

	/**
	 * Request the title of element at position.
	 * 
	 * @return title
	 */
	String getTitle(int position);
}
