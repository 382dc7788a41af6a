/*
 * Bean for a batch of pulled pushes; data may be null or empty, which means no popups.
 */
package com.peltavan.pcg.push;

import java.util.List;

/**
 * Pulled push messages. Each item's content is queued as one popup, in list order.
 */
public class PushDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * One popup's text, shown as it is.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
