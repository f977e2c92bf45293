// Stand-in for the aigestudio DatePicker selection modes: NONE, a picker that shows dates without selecting any.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    /**
     * Only NONE is defined here, whereas the library's enum also has SINGLE and MULTIPLE.
     */
    NONE
}
