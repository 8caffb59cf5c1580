/*
 * Stand-in for MagicIndicator's measurable tab title (the library is not served here): a title that reports the
 * bounds of its content, so an indicator can fit the text rather than the whole padded view.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
