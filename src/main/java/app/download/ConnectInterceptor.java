package app.download;

import com.liulishuo.okdownload.i_2;

/**
 * Runs two calls on i_2 ahead of the chain for every connection request, then hands back the
 * chain's result.
 */
public class ConnectInterceptor implements com.liulishuo.okdownload.core.interceptor.c_2.a_2 {
    @Override
    @androidx.annotation.o0_2
    public com.liulishuo.okdownload.core.connection.a_2.a_3 no(com.liulishuo.okdownload.core.download.f_2 chain) throws java.io.IOException {
        // This call receives the chain's own value, so it sees the current request before the
        // chain continues.
        i_2.break_().new_().try_(chain.break_());
        i_2.break_().new_().new_();
        return chain.try_().no();
    }
}
