/*
 * Bottom popup asking to clear the cache: the clear button dismisses the popup and then notifies
 * the listener, while cancel only dismisses.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.view.View;

import com.tornenor.client.R;

/**
 * 清除缓存弹出层
 */
public class ClearCachePopupwindow extends BaseBottomPopupwindow {

    public ClearCachePopupwindow(Context context, OnClearCacheListener listener) {
        super(context);
        View view = View.inflate(getContext(), R.layout.view_clearcache, null);
        view.findViewById(R.id.clearBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearCachePopupwindow.this.dismiss();
                // A null listener is allowed, and the popup still closes.
                if(listener != null)
                    listener.onClearCache();
            }
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearCachePopupwindow.this.dismiss();
            }
        });
        // Content is set once here, so the base class show can be called right after construction.
        setContentView(view);
    }

    public interface OnClearCacheListener{
        void onClearCache();
    }
}
