package com.tornenor.client.util.mc;

/**
 * 不同类型的缓存
 */
public interface MemoryCache {
    /**
     * 该方法是在内存低于警戒线的时候需要进行的操作
     * 直接调用clear或者释放掉存活时间最长的时间
     * 清除掉部分请填写返回判断
     * @return true则移除
     */
    boolean onLowMemoryClear();

}
