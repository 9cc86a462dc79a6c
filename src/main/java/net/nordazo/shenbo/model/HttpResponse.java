/*
 * Generic envelope: Gson fills code and msg directly and fills data through the type argument.
 * Callers compare code with 200 before they rely on data.
 */
package net.nordazo.shenbo.model;

/**
 * The envelope of every server answer: {"code": int, "msg": String, "data": T}. code 200 means
 * success. data is generic so Gson fills it from a TypeToken such as
 * HttpResponse&lt;ArrayList&lt;PositionInfo&gt;&gt;.
 */
public class HttpResponse<T> {

    private int code;
    private String msg;
    /**
     * Because of type erasure, Gson needs a TypeToken that carries T. Parsing with the raw class
     * leaves data as generic maps and lists instead of model objects.
     */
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
}
