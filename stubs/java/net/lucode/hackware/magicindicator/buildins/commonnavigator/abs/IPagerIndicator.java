/*
 * Stand-in for MagicIndicator's indicator contract (the library is not served here). The navigator first hands
 * the title positions over, then forwards the ViewPager's page callbacks.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** One entry per title, by index; called again whenever the titles are laid out anew. */
    void onPositionDataProvide(List<PositionData> dataList);
}
