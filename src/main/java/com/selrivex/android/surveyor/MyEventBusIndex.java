/*
 * Gives EventBus precomputed subscriber metadata so that it does not have to scan subscriber
 * classes for handler methods. A static block fills a map keyed by subscriber class once, when the
 * class loads. getSubscriberInfo answers lookups from that map and returns null for any class it
 * does not hold.
 */
package com.selrivex.android.surveyor;

import com.selrivex.android.surveyor.models.PointDaoEvent;
import com.selrivex.android.surveyor.ui.main.deviceconnect.DConnDialog;
import com.selrivex.android.surveyor.ui.main.surveypanel.SurveyPanelFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import sdk.gartator.com.bluetoothlibrary.AppEvent;

public class MyEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag asks EventBus to check superclasses too; the handler runs on the main
        // thread with priority 0 and is sticky.
        putIndex(new SimpleSubscriberInfo(SurveyPanelFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPointDaoInitEvent", PointDaoEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // The two-argument form takes the defaults: posting-thread delivery, priority 0 and not
        // sticky.
        putIndex(new SimpleSubscriberInfo(DConnDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onReceive", AppEvent.class),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // Keyed by subscriber class, so a second entry for the same class replaces the first.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
