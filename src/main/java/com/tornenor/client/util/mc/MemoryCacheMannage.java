/*
 * Keeps named MemoryCache instances in a concurrent map and, on low memory, asks each one to clear
 * itself and drops those that answer true. getInstance lazily creates a shared instance, but the
 * public constructor also allows separate managers.
 */
package com.tornenor.client.util.mc;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存管理
 *
 */
public class MemoryCacheMannage {

    private ConcurrentHashMap<String, MemoryCache> caches;
    private static MemoryCacheMannage mcm;

    public static MemoryCacheMannage getInstance() {
        if (mcm == null) {
            synchronized (MemoryCacheMannage.class) {
                if (mcm == null) {
                    mcm = new MemoryCacheMannage();
                }
            }
        }
        return mcm;
    }

    public MemoryCacheMannage() {
        caches = new ConcurrentHashMap<String, MemoryCache>();
    }

    public void put(String key, MemoryCache cache) {
        caches.put(key, cache);
    }

    public MemoryCache get(String key) {
        return caches.get(key);
    }

    public void remove(String key) {
        caches.remove(key);
    }

    /**
     * Returns the live map, so changes made through it affect this manager.
     */
    public ConcurrentHashMap<String, MemoryCache> getCaches() {
        return caches;
    }

    public void onLowMemory() {
        Iterator<Map.Entry<String, MemoryCache>> ite = caches.entrySet().iterator();
        MemoryCache temp;
        Map.Entry<String, MemoryCache> entry;
        while (ite.hasNext()) {
            entry = ite.next();
            temp = entry.getValue();
            // ConcurrentHashMap iterators are weakly consistent, so removing entries while
            // iterating here does not throw ConcurrentModificationException.
            if (temp.onLowMemoryClear()) {//如果需要移除
                caches.remove(entry.getKey());
            }
        }
    }

    public void clear() {
        caches.clear();
    }

}
