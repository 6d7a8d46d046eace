package request;

import H0.a_2;
import H0.f_2;

import X4.x_2;

import c5.o_2;

import j5.k_2;

import y3.c_2;

public final class RequestExecutor {

    public final f_2 source;

    public RequestExecutor(f_2 source) {

        this.source = source;

    }

    /**
     * Each call wraps this executor and the request in a new RequestBlock and hands it to k_2.b.
     */
    public c_2 execute(a_2 request) {

        return k_2.b(x_2.c(x_2.a(o_2.a),
                new RequestBlock(this, request, null)));

    }

}
