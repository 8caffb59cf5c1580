package com.tornenor.client.databinding;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.tornenor.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityBaseBindingTest {

    @Test
    public void inflatesActivityBaseThroughTheMapper() {
        ActivityBaseBinding binding = ActivityBaseBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertTrue(binding instanceof ActivityBaseBindingImpl);
        assertSame(binding.getRoot(), binding.llRoot);
        assertSame(binding.getRoot().findViewById(R.id.container), binding.container);
    }
}
