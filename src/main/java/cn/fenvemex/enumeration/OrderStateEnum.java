/*
 * Order-state filter options pairing a label string resource with a state code; valueOfState maps
 * codes back.
 */
package cn.fenvemex.enumeration;

import cn.fenvemex.R;

import java.util.Arrays;
import java.util.Optional;

public enum OrderStateEnum {

    ALL(R.string.all,""),

    PAID(R.string.paid,"1"),

    UNPAID(R.string.unpaid,"0"),
    ;

    public final int textId;

    public final String state;

    OrderStateEnum(int textId, String state) {
        this.textId = textId;
        this.state = state;
    }


    /**
     * An empty string returns ALL; a null or unknown code falls back to PAID rather than failing.
     */
    public static OrderStateEnum valueOfState(String state){
        Optional<OrderStateEnum> any = Arrays.stream(values()).filter(e -> e.state.equals(state)).findAny();

        if (any.isPresent()) {
            return any.get();
        } else return PAID;
    }
}
