package com.pelvinia.dining_master.view.viewflow;

/**
 * Extends ViewSwitchListener, so every indicator must also handle view-switch callbacks.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * Set the current ViewFlow. This method is used to gain a callback on the
     * current ViewFlow. After set the viewFlow is to be passed to the
     * FlowIndicator via this method.
     */
    public void setViewFlow(ViewFlow view);

    public void onScrolled(int h, int v, int oldh, int oldv);
    
}
