/*
 * Pairs each input kind with a numeric type code and the name that InputProvider matches against.
 * Several kinds share code 1, so the name, not the code, tells them apart.
 */
package com.lannovel.ui.postadv2.base;

public enum InputType {

    TEXT(1, "InputText"),
    EMAIL(1, "InputEmail"),
    NUMBER(2, "InputNumber"),
    PASSWORD(128, "InputPassword"),
    PHONE(3, "InputPhone"),
    WORD(1, "InputWord"),
    SENTENCE(1, "InputSentence"),
    INPUT(1, "Input");

    public String name;
    public int type;

    InputType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
