package com.torverix.zemalia.activity.auto.modes.sc015a;

/**
 * The four on/off combinations of outputs one and two.
 */
public enum SC015ModeEnum {
    SEL_ALL_NOR,//全未选中
    SEL_ONLY_ONE,//只有一号
    SEL_ONLY_TWO,//只有二号
    SEL_ALL_SEL,//全都选中
}
