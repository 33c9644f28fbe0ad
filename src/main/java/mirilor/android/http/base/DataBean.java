package mirilor.android.http.base;

/**
 * Inner envelope of the module interfaces, carried in BaseModel.result: rsp is "succ" or "fail",
 * res the error code of a failure (e.g. "4"), data the payload.
 */
public class DataBean<T> {

    private String rsp;
    private String res;
    private T data;

    public String getRsp() {
        return rsp;
    }

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
