package app.fcm;

import a0.r.c.k;

import f0.c;
import f0.c0_2;
import f0.e;
import f0.g;
import f0.t;
import f0.x_2;

import i.e.g.i_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;

public final class RetrofitFactory extends k implements a0.r.b.a {
    public static final RetrofitFactory $INSTANCE = new RetrofitFactory();

    public RetrofitFactory() {
        super(0);
    }

    @Override
    public Object c() {
        c0_2.a builder = new c0_2.a();
        // The base URL ends in a slash so that relative paths such as "send" resolve beneath it.
        builder.b("https://fcm.googleapis.com/fcm/");
        i_2 gson = new i_2();

        builder.a(new f0.h0.a.a(gson));
        if (builder.b == null) {
            throw new IllegalStateException("Base URL required.");
        }
        c0.c0_2 client = new c0.c0_2(new c0.c0_2.a());

        Executor callbackExecutor = builder.a.a();
        ArrayList callAdapterFactories = new ArrayList(builder.d);
        x_2 platform = builder.a;
        f0.i_2 defaultCallAdapterFactory = new f0.i_2(callbackExecutor);
        // Order matters: factories added on the builder come first, then the platform ones, with
        // the default factory last.
        callAdapterFactories.addAll(platform.a ? Arrays.asList(new e.a[]{g.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));

        // Capacity covers the first built-in converter, the builder's converters and at most one
        // platform converter.
        ArrayList converterFactories = new ArrayList(1 + builder.c.size() + (builder.a.a ? 1 : 0));
        converterFactories.add(new c());
        converterFactories.addAll(builder.c);
        converterFactories.addAll(builder.a.a ? Collections.singletonList(t.a) : Collections.emptyList());
        // The lists are wrapped as unmodifiable, so the factory order cannot change after
        // construction.
        return new c0_2(client, builder.b, Collections.unmodifiableList(converterFactories), Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);
    }
}
