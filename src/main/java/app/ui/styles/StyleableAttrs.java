package app.ui.styles;

import com.cyrivex.charmflowstool.R;

/**
 * 自定义控件的属性数组，控件按下标读取
 */
public final class StyleableAttrs {
    public static final int[] pkTopView = R.styleable.PKTopView;
    public static final int[] pkProgressBarView = R.styleable.PkProgressBarView;
    public static final int[] pkSpeedBarView = R.styleable.PkSpeedBarView;
    public static final int[] pkStatisticsView = R.styleable.PkStatisticsView;
}
