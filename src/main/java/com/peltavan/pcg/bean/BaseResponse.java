/*
 * Generic envelope parsed from every backend reply; callers check isSuccess before reading data.
 */
package com.peltavan.pcg.bean;

/**
 * The envelope of every backend answer: code 0 is success and carries data; any other code is an
 * error whose msg is shown to the user (-2 asks for a new login, -3 is not reported).
 */
public class BaseResponse<T> {
    public static final int SUCCESS = 0;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only code 0 counts as success. Example: code -2 gives false, whatever data holds.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
