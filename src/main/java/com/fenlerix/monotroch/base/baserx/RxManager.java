package com.fenlerix.monotroch.base.baserx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Collects a presenter's subscriptions so they can be cancelled together.
 */
public class RxManager {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    public void clear() {
        mCompositeSubscription.unsubscribe();
    }
}
