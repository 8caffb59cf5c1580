/*
 * Connects a DeleteBookStackAdapter.ViewHolder to its views. The constructor, marked for the UI
 * thread, looks up the cover, name and check images by id and assigns them to the holder's fields.
 * unbind clears those fields again.
 */
package com.tornenor.client.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.client.R;

public class DeleteBookStackAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DeleteBookStackAdapter.ViewHolder target;
    
    @UiThread
    public DeleteBookStackAdapter$ViewHolder_ViewBinding(DeleteBookStackAdapter.ViewHolder target, View source) {
        this.target = target;
        
        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // names the field in the message.
        target.mBookImage = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'mBookImage'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mCheckBox'", ImageView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        DeleteBookStackAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mBookImage = null;
        target.tvBookName = null;
        target.mCheckBox = null;
    }
}
