package com.pelvinia.dining_master.view.myslidedeleteview;

/**
 * Callback given a SwipeMenu to fill in through create.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
