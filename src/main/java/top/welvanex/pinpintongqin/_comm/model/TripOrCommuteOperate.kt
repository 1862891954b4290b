package top.welvanex.pinpintongqin._comm.model

/*
* 1.乘客创建行程
* 2.车主导入行程再创建行程
* 3.车主修改通勤
* 4.车主修改通勤时创建去程通勤
* 5.车主修改通勤时创建回程通勤
* 6.乘客修改通勤
* 7.乘客修改通勤时创建去程通勤
* 8.乘客修改通勤时创建回程通勤
* */
enum class TripOrCommuteOperate {

    /**
     * Constants follow the numbered list above; each ordinal is one less than its number. NONE has
     * no number.
     */
    CREATE_TRIP,

    IMPORT_CREATE_TRIP,

    DIV_MODIFY_COMMUTE,
    DIV_CREATE_COMMUTE_WORK,
    DIV_CREATE_COMMUTE_HOME,

    PASS_MODIFY_COMMUTE,
    PASS_CREATE_COMMUTE_WORK,
    PASS_CREATE_COMMUTE_HOME,

    NONE
}
