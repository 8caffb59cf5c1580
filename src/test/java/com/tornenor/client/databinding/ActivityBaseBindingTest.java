package com.tornenor.client.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import com.tornenor.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityBaseBindingTest {

    @Test
    public void bindsContainerAndRootOfActivityBase() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_base, null);
        ActivityBaseBinding binding = new ActivityBaseBindingImpl(null, root);
        assertSame(root, binding.llRoot);
        assertSame(root.findViewById(R.id.container), binding.container);
        assertEquals(root, binding.getRoot());
    }
}
