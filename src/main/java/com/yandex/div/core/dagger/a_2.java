/*
 * Assembles a three-level object graph with Dagger's runtime helpers. The root level holds shared
 * singletons. A per-configuration level is created through a builder obtained from the root. A
 * per-view level is created for each Div2View through a builder obtained from the
 * per-configuration level. Each level wires every provider in one initialization method called
 * from its private constructor, and child levels read their parent's provider fields directly, so
 * a parent is fully wired before any child builder can exist. Providers wrapped in DoubleCheck
 * hand out one cached instance per component, and two DelegateFactory placeholders let mutually
 * dependent objects be wired before their real providers exist.
 */
package com.yandex.div.core.dagger;

import android.content.Context;
import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import com.yandex.div.core.b0_2;
import com.yandex.div.core.c0_2;
import com.yandex.div.core.d0_2;
import com.yandex.div.core.d1_2;
import com.yandex.div.core.e0_2;
import com.yandex.div.core.e1_2;
import com.yandex.div.core.expression.ExpressionsRuntimeProvider;
import com.yandex.div.core.expression.storedvalues.StoredValuesController;
import com.yandex.div.core.expression.variables.DivVariableController;
import com.yandex.div.core.expression.variables.GlobalVariableController;
import com.yandex.div.core.f0_2;
import com.yandex.div.core.f1_2;
import com.yandex.div.core.g0_2;
import com.yandex.div.core.g1_2;
import com.yandex.div.core.h0_2;
import com.yandex.div.core.h1_2;
import com.yandex.div.core.i0_2;
import com.yandex.div.core.i1_2;
import com.yandex.div.core.j0;
import com.yandex.div.core.j1_2;
import com.yandex.div.core.k0_2;
import com.yandex.div.core.l1_2;
import com.yandex.div.core.m0_2;
import com.yandex.div.core.n0_2;
import com.yandex.div.core.o0_2;
import com.yandex.div.core.p0_2;
import com.yandex.div.core.player.DivPlayerFactory;
import com.yandex.div.core.q0_2;
import com.yandex.div.core.q_2;
import com.yandex.div.core.r0_2;
import com.yandex.div.core.r_2;
import com.yandex.div.core.s0_2;
import com.yandex.div.core.tooltip.DivTooltipController;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.DivVisibilityActionDispatcher;
import com.yandex.div.core.view2.DivVisibilityActionTracker;
import com.yandex.div.core.view2.b1_2;
import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.core.view2.divs.l0_2;
import com.yandex.div.core.view2.errors.ErrorVisualMonitor;
import com.yandex.div.core.view2.s_2;
import com.yandex.div.core.view2.v0_2;
import com.yandex.div.core.view2.w0_2;
import com.yandex.div.core.view2.y0_2;
import com.yandex.div.core.y_2;
import com.yandex.div.core.z0_2;
import com.yandex.div.internal.viewpool.optimization.ViewPreCreationProfileRepository;
import com.yandex.div.storage.DivStorageComponent;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import javax.inject.Provider;

/**
 * Root component. Besides serving its own two interface methods, it acts as the provider store
 * that every nested component reaches through direct field access.
 */
public final class a_2
implements p_2 {
    /**
     * Filled in by n. The per-configuration component reads c, e, i, j, m, o, p, q, r and s
     * straight from here, so these must already be assigned when any child is constructed; the
     * private constructor guarantees that by calling n before returning.
     */
    private Provider c;
    private Provider d;
    private Provider e;
    private Provider f;
    private Provider g;
    private Provider h;
    private Provider i;
    private Provider j;
    private Provider k;
    private Provider l;
    private Provider m;
    private Provider n;
    private Provider o;
    private Provider p;
    private Provider q;
    private Provider r;
    private Provider s;
    /**
     * Self reference handed to each per-configuration builder created by b(), so every child
     * component reaches this same set of cached providers.
     */
    private final a_2 b = this;
    /**
     * Kept for a(), which derives its result from the module on every call instead of caching it
     * in a provider.
     */
    private final d1_2 a;

    /**
     * Entry point for creating the root; the returned builder refuses to build until both a
     * Context and a module are supplied.
     */
    public static p_2.a_2 m() {
        return new b_2();
    }

    /**
     * Order matters: each provider is built from ones assigned earlier, for example i needs g, f
     * and h, k needs g, i and j, and o needs n, c, i and k. Moving a line above its inputs would
     * pass a null provider into a factory.
     */
    private void n(d1_2 appModule, Context context, DivStorageComponent divStorageComponent) {
        this.c = InstanceFactory.create(context);
        this.d = j1_2.a(appModule);
        // DoubleCheck caches the first object w_2's factory produces, so every consumer of e
        // within this root shares one instance.
        this.e = DoubleCheck.provider(w_2.a(this.c, (j1_2) this.d));
        this.f = DoubleCheck.provider(i1_2.a(appModule));
        this.g = g1_2.a(appModule);
        this.h = DoubleCheck.provider(com.yandex.div.histogram.l_2.a());
        // Not wrapped in DoubleCheck, so each get on i goes through u_2's factory rather than
        // returning a cached object.
        this.i = u_2.a(this.g, this.f, this.h);
        this.j = f1_2.a(appModule);
        this.k = DoubleCheck.provider(t_2.a(this.g, this.i, (f1_2) this.j));
        this.l = DoubleCheck.provider(e1_2.b(appModule));
        this.m = DoubleCheck.provider(x_2.a(this.l));
        // The storage component is optional and may be null.
        this.n = InstanceFactory.createNullable(divStorageComponent);
        // Combines the possibly null storage component with the context and the two providers
        // above; because it is cached, the storage-dependent object is created at most once per
        // root.
        this.o = DoubleCheck.provider(a0_2.a(this.n, this.c, this.i, this.k));
        // These four action providers are not used here; the per-configuration component gathers
        // p, q, r and s into one set.
        this.p = DoubleCheck.provider(com.yandex.div.core.actions.a_2.a());
        this.q = DoubleCheck.provider(com.yandex.div.core.actions.j_2.a());
        this.r = DoubleCheck.provider(com.yandex.div.core.actions.e_2.a());
        this.s = DoubleCheck.provider(com.yandex.div.core.actions.c_2.a());
    }

    /**
     * Not cached: each call asks h1_2 for a fresh result from the module.
     */
    @Override
    public com.yandex.div.histogram.p_2 a() {
        return h1_2.a(this.a);
    }

    /**
     * Each call returns a new builder, but all builders share this root, so components built from
     * them share its singletons.
     */
    @Override
    public com.yandex.div.core.dagger.b_2.a_2 b() {
        return new c_2(this.b);
    }

    /**
     * The module is stored before n runs so that a() can read it; n receives it as a parameter for
     * its own factories.
     */
    private a_2(d1_2 appModule, Context context, DivStorageComponent divStorageComponent) {
        this.a = appModule;
        this.n(appModule, context, divStorageComponent);
    }

    /**
     * Builder for the root. Context and module are mandatory; the storage component in c is passed
     * on as is and may be null.
     */
    private static final class b_2
    implements p_2.a_2 {
        private Context a;
        private d1_2 b;
        private DivStorageComponent c;

        @Override
        public p_2 build() {
            // Dagger's checkBuilderRequirement throws IllegalStateException naming the missing
            // type, so a forgotten setter fails here rather than later inside n.
            Preconditions.checkBuilderRequirement(this.a, Context.class);
            Preconditions.checkBuilderRequirement(this.b, d1_2.class);
            return new a_2(this.b, this.a, this.c);
        }

        @Override
        public b_2 b(Context context) {
            // checkNotNull throws NullPointerException on a null argument, so a null context is
            // rejected at the setter instead of at build time.
            this.a = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public b_2 a(d1_2 appModule) {
            this.b = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * Builder for the per-configuration component. All six values are required and build checks
     * each one, so build fails with IllegalStateException if any setter was skipped.
     */
    private static final class c_2
    implements com.yandex.div.core.dagger.b_2.a_2 {
        private ContextThemeWrapper b;
        private com.yandex.div.core.k_2 c;
        private Integer d;
        private r0_2 e;
        private GlobalVariableController f;
        private DivVariableController g;
        private final a_2 a;

        @Override
        public com.yandex.div.core.dagger.b_2 build() {
            Preconditions.checkBuilderRequirement(this.b, ContextThemeWrapper.class);
            Preconditions.checkBuilderRequirement(this.c, com.yandex.div.core.k_2.class);
            Preconditions.checkBuilderRequirement(this.d, Integer.class);
            Preconditions.checkBuilderRequirement(this.e, r0_2.class);
            Preconditions.checkBuilderRequirement(this.f, GlobalVariableController.class);
            Preconditions.checkBuilderRequirement(this.g, DivVariableController.class);
            // The argument order differs from the field order: configuration comes before the
            // theme wrapper, matching d_2's constructor.
            return new d_2(this.a, this.c, this.b, this.d, this.e, this.f, this.g);
        }

        @Override
        public c_2 f(ContextThemeWrapper contextThemeWrapper) {
            this.b = Preconditions.checkNotNull(contextThemeWrapper);
            return this;
        }

        @Override
        public c_2 c(com.yandex.div.core.k_2 configuration) {
            this.c = Preconditions.checkNotNull(configuration);
            return this;
        }

        @Override
        public c_2 b(r0_2 divModule) {
            this.e = Preconditions.checkNotNull(divModule);
            return this;
        }

        @Override
        public c_2 d(DivVariableController divVariableController) {
            this.g = Preconditions.checkNotNull(divVariableController);
            return this;
        }

        @Override
        public c_2 a(GlobalVariableController globalVariableController) {
            this.f = Preconditions.checkNotNull(globalVariableController);
            return this;
        }

        @Override
        public c_2 e(int styleResId) {
            // The int is boxed before the null check, so this check never fails; build's
            // requirement on d only detects whether this setter was called at all.
            this.d = Preconditions.checkNotNull(styleResId);
            return this;
        }

        private c_2(a_2 divComponent) {
            this.a = divComponent;
        }
    }

    /**
     * Per-configuration component. It wires the view binders, visibility tracking, tooltips,
     * expressions and timers for one configuration and theme, and serves them through getters that
     * mostly return cached instances.
     */
    private static final class d_2
    implements com.yandex.div.core.dagger.b_2 {
        private Provider A;
        private Provider A0;
        private Provider B;
        private Provider B0;
        private Provider C;
        private Provider C0;
        private Provider D;
        private Provider D0;
        private Provider E;
        private Provider E0;
        private Provider F;
        private Provider F0;
        private Provider G;
        private Provider G0;
        private Provider H;
        private Provider H0;
        private Provider I;
        private Provider I0;
        private Provider J;
        private Provider J0;
        private Provider K;
        private Provider K0;
        private Provider L;
        private Provider L0;
        private Provider M;
        private Provider M0;
        private Provider N;
        private Provider N0;
        private Provider O;
        private Provider O0;
        private Provider P;
        private Provider P0;
        private Provider Q;
        private Provider Q0;
        private Provider R;
        private Provider R0;
        private Provider S;
        private Provider T;
        private Provider U;
        private Provider V;
        private Provider W;
        private Provider X;
        private Provider Y;
        private Provider Z;
        private Provider a0;
        private Provider b0;
        private Provider c0;
        private Provider d0;
        private Provider e0;
        private Provider f0;
        private Provider g;
        private Provider g0;
        private Provider h;
        private Provider h0;
        private Provider i;
        private Provider i0;
        private Provider j;
        private Provider j0_2;
        private Provider k;
        private Provider k0;
        private Provider l;
        private Provider l0;
        private Provider m;
        private Provider m0;
        private Provider n;
        private Provider n0;
        private Provider o;
        private Provider o0;
        private Provider p;
        private Provider p0;
        private Provider q;
        private Provider q0;
        private Provider r;
        private Provider r0;
        private Provider s;
        private Provider s0;
        private Provider t;
        private Provider t0;
        private Provider u;
        private Provider u0;
        private Provider v;
        private Provider v0;
        private Provider w;
        private Provider w0;
        private Provider x;
        private Provider x0;
        private Provider y;
        private Provider y0;
        private Provider z;
        private Provider z0;
        /**
         * Handed to each per-view builder made by q(), so view components read this component's
         * providers.
         */
        private final d_2 f = this;
        /**
         * Parent root; M reads several of its provider fields directly.
         */
        private final a_2 e;
        /**
         * Kept for the getters that compute results from the configuration on each call, such as
         * A(), C(), d(), e(), f(), t() and z().
         */
        private final com.yandex.div.core.k_2 a;
        private final GlobalVariableController b;
        private final DivVariableController c;
        private final r0_2 d;

        /**
         * Wires all providers in dependency order. Two placeholders, x and d0, are created empty
         * and passed into factories before they have a delegate; they get their real providers
         * only near the end of this method, after every binder that depends on d0 exists. Dagger's
         * DelegateFactory throws IllegalStateException if get is called before setDelegate, which
         * the lazy DoubleCheck wrappers avoid during wiring.
         */
        private void M(com.yandex.div.core.k_2 configuration, ContextThemeWrapper contextThemeWrapper, Integer styleResId, r0_2 divModule, GlobalVariableController globalVariableController, DivVariableController divVariableController) {
            this.g = InstanceFactory.create(contextThemeWrapper);
            this.h = InstanceFactory.create(styleResId);
            this.i = m0_2.a(configuration);
            // Combines the theme wrapper, the boxed style resource id and a configuration value
            // into one cached object.
            this.j = DoubleCheck.provider(h_2.a(this.g, this.h, (m0_2) this.i));
            this.k = o0_2.a(configuration);
            this.l = p0_2.a(configuration);
            this.m = e0_2.a(configuration);
            this.n = DoubleCheck.provider(j_2.a(this.l, (e0_2) this.m));
            this.o = i0_2.a(configuration);
            this.p = DoubleCheck.provider(com.yandex.div.internal.viewpool.optimization.d_2.a(this.o));
            // Mixes three configuration-derived providers with the root's cached m, so one object
            // here depends on root state.
            this.q = DoubleCheck.provider(i_2.a(this.k, this.n, this.p, this.e.m));
            this.r = DoubleCheck.provider(com.yandex.div.core.view2.u_2.a());
            this.s = f0_2.a(configuration);
            this.t = DoubleCheck.provider(com.yandex.div.internal.viewpool.optimization.f_2.a(this.e.c, this.s));
            this.u = DoubleCheck.provider(com.yandex.div.core.view2.m0_2.a(this.j, this.q, this.r, this.s, this.t));
            this.v = com.yandex.div.core.a0_2.a(configuration);
            this.w = DoubleCheck.provider(com.yandex.div.core.view2.divs.m_2.a(this.v));
            this.x = new DelegateFactory();
            this.y = c0_2.a(configuration);
            this.z = com.yandex.div.core.p_2.a(configuration);
            this.A = y_2.a(configuration);
            this.B = com.yandex.div.core.l_2.a(configuration);
            this.C = n0_2.a(configuration);
            this.D = q0_2.a(configuration);
            this.E = DoubleCheck.provider(com.yandex.div.core.view2.divs.c_2.a(this.e.e, this.C, this.D));
            this.F = DoubleCheck.provider(com.yandex.div.core.view2.p0_2.a(this.z, this.A, this.B, this.E));
            // G is built over the cached dispatcher F, and D() and b() return these two cached
            // instances, so callers share the same tracker and dispatcher.
            this.G = DoubleCheck.provider(com.yandex.div.core.view2.r0_2.a(b1_2.a(), this.F));
            this.H = DoubleCheck.provider(com.yandex.div.core.view2.n_2.a(this.v));
            this.I = r_2.a(configuration);
            this.J = q_2.a(configuration);
            this.K = com.yandex.div.core.z_2.a(configuration);
            this.L = DoubleCheck.provider(va.b_2.a(this.K));
            this.M = DoubleCheck.provider(com.yandex.div.core.dagger.e_2.a(this.H, this.I, this.J, this.L));
            this.N = DoubleCheck.provider(com.yandex.div.core.view2.errors.g_2.a());
            // The tooltip controller takes the x placeholder, so it can refer to an object that
            // itself depends on the binders wired later.
            this.O = DoubleCheck.provider(com.yandex.div.core.tooltip.h_2.a(this.x, this.y, this.G, this.M, this.N));
            this.P = k0_2.a(configuration);
            this.Q = h0_2.a(configuration);
            this.R = g0_2.a(configuration);
            this.S = DoubleCheck.provider(com.yandex.div.core.view2.divs.l_2.a(this.B, this.z, this.E, this.P, this.Q, (g0_2) this.R));
            this.T = DoubleCheck.provider(com.yandex.div.core.view2.divs.t_2.a(this.S));
            this.U = DoubleCheck.provider(com.yandex.div.core.view2.h_2.a(this.R));
            // V is the common base passed to almost every div binder created below, so all of them
            // share one cached instance.
            this.V = DoubleCheck.provider(com.yandex.div.core.view2.divs.o_2.a(this.w, this.O, this.T, this.U));
            this.W = com.yandex.div.core.m_2.a(configuration);
            this.X = d0_2.a(configuration);
            this.Y = DoubleCheck.provider(s_2.a(this.W, (d0_2) this.X));
            this.Z = j0.a(configuration);
            this.a0 = DoubleCheck.provider(com.yandex.div.core.view2.divs.j0.a(this.V, this.Y, this.v, (j0) this.Z));
            this.b0 = DoubleCheck.provider(com.yandex.div.core.downloader.f_2.a());
            this.c0 = DoubleCheck.provider(com.yandex.div.core.downloader.i_2.a(this.b0, this.x));
            this.d0 = new DelegateFactory();
            this.e0 = DoubleCheck.provider(com.yandex.div.core.view2.divs.p_2.a(this.V, this.u, this.c0, this.b0, (DelegateFactory) this.d0, this.N));
            this.f0 = DoubleCheck.provider(com.yandex.div.core.view2.divs.c0_2.a(this.V));
            this.g0 = com.yandex.div.core.o_2.a(configuration);
            this.h0 = DoubleCheck.provider(com.yandex.div.core.view2.o_2.a(this.g0, this.e.j));
            this.i0 = DoubleCheck.provider(com.yandex.div.core.view2.divs.w_2.a(this.V, this.v, this.h0, this.N));
            this.j0_2 = DoubleCheck.provider(com.yandex.div.core.view2.divs.u_2.a(this.V, this.v, this.h0, this.N));
            this.k0 = DoubleCheck.provider(com.yandex.div.core.view2.divs.v_2.a(this.V, this.c0, this.b0, this.d0));
            this.l0 = b0_2.a(configuration);
            this.m0 = DoubleCheck.provider(com.yandex.div.core.view2.divs.gallery.a_2.a(this.V, this.u, this.d0, this.b0, (b0_2) this.l0));
            this.n0 = DoubleCheck.provider(com.yandex.div.core.view2.divs.n0_2.a());
            this.o0 = DoubleCheck.provider(com.yandex.div.core.view2.divs.a0_2.a(this.V, this.u, this.d0, this.b0, this.S, this.n0));
            this.p0 = DoubleCheck.provider(g_2.a(this.X));
            this.q0 = DoubleCheck.provider(com.yandex.div.core.view2.divs.tabs.i_2.a(this.V, this.u, this.q, this.p0, this.S, this.z, this.G, this.b0, this.j));
            this.r0 = com.yandex.div.core.w_2.a(configuration);
            this.s0 = DoubleCheck.provider(com.yandex.div.core.state.m_2.a());
            this.t0 = InstanceFactory.create(divVariableController);
            this.u0 = InstanceFactory.create(globalVariableController);
            // Stored values come from the root's o, which was built from the optional storage
            // component.
            this.v0 = DoubleCheck.provider(com.yandex.div.core.expression.storedvalues.b_2.a(this.e.o));
            // The expressions runtime provider combines both variable controllers, configuration
            // values, the shared N and the stored values; x0 and C0 both depend on it.
            this.w0 = DoubleCheck.provider(com.yandex.div.core.expression.i_2.a(this.t0, this.u0, this.B, this.N, this.z, this.v0));
            this.x0 = DoubleCheck.provider(com.yandex.div.core.expression.variables.e_2.a(this.N, this.w0));
            this.y0 = DoubleCheck.provider(com.yandex.div.core.view2.divs.g0_2.a(this.V, this.u, this.d0, this.r0, this.s0, this.S, this.E, this.c0, this.b0, this.z, this.G, this.N, this.x0));
            this.z0 = com.yandex.div.core.s_2.a(configuration);
            // A0, B0 and E0 are not wrapped in DoubleCheck, so each get on them goes through their
            // factories; they are consumed by the provider assigned to d0.
            this.A0 = com.yandex.div.core.view2.divs.r_2.a(this.V, (com.yandex.div.core.s_2) this.z0, this.I, this.J, this.L);
            this.B0 = com.yandex.div.core.view2.divs.x_2.a(this.V, this.n0);
            this.C0 = DoubleCheck.provider(com.yandex.div.core.expression.variables.c_2.a(this.N, this.w0));
            this.D0 = com.yandex.div.core.n_2.a(configuration);
            this.E0 = com.yandex.div.core.view2.divs.e0_2.a(this.V, this.z, this.X, this.C0, this.N, (com.yandex.div.core.n_2) this.D0);
            this.F0 = DoubleCheck.provider(com.yandex.div.core.view2.divs.y_2.a(this.V, this.Y, this.x0, this.N));
            this.G0 = DoubleCheck.provider(com.yandex.div.core.view2.divs.b0_2.a(this.V, this.Y, this.x0, this.N));
            this.H0 = DoubleCheck.provider(ya.j_2.a());
            this.I0 = DoubleCheck.provider(l0_2.a(this.V, this.C0, this.B, this.H0));
            // Close the dependency cycles opened by the two delegate factories above.
            DelegateFactory.setDelegate(this.d0, DoubleCheck.provider(com.yandex.div.core.view2.k_2.a(this.r, this.a0, this.e0, this.f0, this.i0, this.j0_2, this.k0, this.m0, this.o0, this.q0, this.y0, this.A0, this.B0, this.E0, this.F0, this.G0, this.I0, this.L, this.n0)));
            // Gives x its real provider, built from u and d0; this is safe now because d0 already
            // has its delegate.
            DelegateFactory.setDelegate(this.x, DoubleCheck.provider(com.yandex.div.core.view2.f_2.a(this.u, this.d0)));
            this.J0 = DoubleCheck.provider(com.yandex.div.core.timer.c_2.a(this.B, this.N));
            this.K0 = DoubleCheck.provider(ya.d_2.a(this.H0));
            this.L0 = DoubleCheck.provider(com.yandex.div.core.state.d_2.a(this.r0, this.s0));
            this.M0 = DoubleCheck.provider(o_2.a(this.e.i));
            this.N0 = DoubleCheck.provider(com.yandex.div.core.dagger.f_2.a(this.g));
            this.O0 = DoubleCheck.provider(w0_2.a());
            // A set of the root's four action providers, declared as four single providers and no
            // collection providers; Q0 is built from this set.
            this.P0 = SetFactory.builder(4, 0).addProvider(this.e.p).addProvider(this.e.q).addProvider(this.e.r).addProvider(this.e.s).build();
            this.Q0 = DoubleCheck.provider(com.yandex.div.core.actions.h_2.a(this.P0));
            // Not used by this component's getters; the per-view component reads it to build its
            // own object.
            this.R0 = com.yandex.div.core.l0_2.a(configuration);
        }

        @Override
        public DivPlayerFactory A() {
            // Not cached: each call obtains a result from the configuration through v_2.
            return com.yandex.div.core.v_2.a(this.a);
        }

        @Override
        public com.yandex.div.core.view2.j_2 B() {
            // The first call forces creation of the composite assigned to d0 and, through it,
            // every binder it depends on; later calls return the cached instance.
            return (com.yandex.div.core.view2.j_2) this.d0.get();
        }

        @Override
        public com.yandex.div.core.j_2 C() {
            return com.yandex.div.core.l_2.c(this.a);
        }

        @Override
        public DivVisibilityActionTracker D() {
            return (DivVisibilityActionTracker) this.G.get();
        }

        @Override
        public ya.c_2 a() {
            return (ya.c_2) this.K0.get();
        }

        @Override
        public DivVisibilityActionDispatcher b() {
            return (DivVisibilityActionDispatcher) this.F.get();
        }

        @Override
        public r0_2 c() {
            return this.d;
        }

        @Override
        public com.yandex.div.core.state.b_2 d() {
            return com.yandex.div.core.x_2.a(this.a);
        }

        @Override
        public com.yandex.div.core.i_2 e() {
            return com.yandex.div.core.p_2.c(this.a);
        }

        @Override
        public com.yandex.div.core.downloader.d_2 f() {
            return com.yandex.div.core.u_2.a(this.a);
        }

        @Override
        public s0_2 g() {
            // Returns a new object on every call, unlike the cached getters around it.
            return new s0_2();
        }

        @Override
        public GlobalVariableController h() {
            // Returned exactly as given to the builder, with no wrapping provider.
            return this.b;
        }

        @Override
        public StoredValuesController i() {
            return (StoredValuesController) this.v0.get();
        }

        @Override
        public RenderScript j() {
            return (RenderScript) this.N0.get();
        }

        @Override
        public l1_2 k() {
            return (l1_2) this.M.get();
        }

        @Override
        public com.yandex.div.histogram.reporter.a_2 l() {
            return (com.yandex.div.histogram.reporter.a_2) this.M0.get();
        }

        @Override
        public com.yandex.div.core.actions.g_2 m() {
            return (com.yandex.div.core.actions.g_2) this.Q0.get();
        }

        @Override
        public DivActionBinder n() {
            return (DivActionBinder) this.S.get();
        }

        @Override
        public com.yandex.div.internal.viewpool.optimization.c_2 o() {
            return (com.yandex.div.internal.viewpool.optimization.c_2) this.p.get();
        }

        @Override
        public ExpressionsRuntimeProvider p() {
            return (ExpressionsRuntimeProvider) this.w0.get();
        }

        @Override
        public k_2.a_2 q() {
            // Each call gives a new per-view builder bound to the root and to this component, so
            // views built from it share this component's singletons.
            return new e_2(this.e, this.f);
        }

        @Override
        public ViewPreCreationProfileRepository r() {
            return (ViewPreCreationProfileRepository) this.t.get();
        }

        @Override
        public DivTooltipController s() {
            return (DivTooltipController) this.O.get();
        }

        @Override
        public boolean t() {
            // Reads the flag from the configuration on every call, so it reflects the
            // configuration's current answer.
            return this.a.y();
        }

        @Override
        public com.yandex.div.core.view2.e_2 u() {
            return (com.yandex.div.core.view2.e_2) this.x.get();
        }

        @Override
        public com.yandex.div.core.timer.b_2 v() {
            return (com.yandex.div.core.timer.b_2) this.J0.get();
        }

        @Override
        public DivVariableController w() {
            return this.c;
        }

        @Override
        public v0_2 x() {
            return (v0_2) this.O0.get();
        }

        @Override
        public com.yandex.div.core.state.c_2 y() {
            return (com.yandex.div.core.state.c_2) this.L0.get();
        }

        @Override
        public z0_2 z() {
            return com.yandex.div.core.t_2.a(this.a);
        }

        /**
         * Fields are stored before M runs; M also receives the same values as parameters for its
         * factories.
         */
        private d_2(a_2 divComponent, com.yandex.div.core.k_2 configuration, ContextThemeWrapper contextThemeWrapper, Integer styleResId, r0_2 divModule, GlobalVariableController globalVariableController, DivVariableController divVariableController) {
            this.e = divComponent;
            this.a = configuration;
            this.b = globalVariableController;
            this.c = divVariableController;
            this.d = divModule;
            this.M(configuration, contextThemeWrapper, styleResId, divModule, globalVariableController, divVariableController);
        }
    }

    /**
     * Per-view component for one Div2View. Its providers are cached per view, while several
     * inputs, such as g, I, J, L, d0, N, D0 and R0, are read from the parent component, so objects
     * created for a view share those parent singletons.
     */
    private static final class f_2
    implements k_2 {
        private Provider d;
        private Provider e;
        private Provider f;
        private Provider g;
        private Provider h;
        private Provider i;
        private Provider j;
        private Provider k;
        private Provider l;
        private Provider m;
        private final f_2 c = this;
        private final a_2 a;
        private final d_2 b;

        /**
         * Wires providers in dependency order: d before e, f before anything that takes the view,
         * and h and i before j, which combines them with the parent's R0.
         */
        private void i(Div2View view) {
            this.d = DoubleCheck.provider(com.yandex.div.core.view2.o0_2.a());
            this.e = DoubleCheck.provider(com.yandex.div.core.view2.q_2.a(this.b.g, this.d));
            this.f = InstanceFactory.create(view);
            this.g = DoubleCheck.provider(com.yandex.div.core.view2.divs.widgets.n_2.a(this.f, this.b.I, this.b.J, this.b.L));
            // h and i each receive the view and the parent's d0 composite, so they can reach the
            // shared binders from inside one view.
            this.h = DoubleCheck.provider(eb.b_2.a(this.f, this.b.d0));
            this.i = DoubleCheck.provider(eb.d_2.a(this.f, this.b.d0));
            this.j = DoubleCheck.provider(m_2.a(this.b.R0, this.h, this.i));
            this.k = DoubleCheck.provider(eb.g_2.a(this.f));
            this.l = DoubleCheck.provider(com.yandex.div.core.view2.z0_2.a());
            // l is assigned first and then passed into m, so h() and the error monitor's inputs
            // use the same cached instance.
            this.m = DoubleCheck.provider(com.yandex.div.core.view2.errors.l_2.a(this.b.N, this.b.D0, this.l));
        }

        @Override
        public com.yandex.div.core.view2.p_2 a() {
            return (com.yandex.div.core.view2.p_2) this.e.get();
        }

        @Override
        public eb.f_2 b() {
            return (eb.f_2) this.k.get();
        }

        @Override
        public ErrorVisualMonitor c() {
            return (ErrorVisualMonitor) this.m.get();
        }

        @Override
        public eb.e_2 d() {
            return (eb.e_2) this.j.get();
        }

        @Override
        public com.yandex.div.core.view2.errors.f_2 e() {
            // Returns the parent's cached N, so every view built from the same per-configuration
            // component shares one instance.
            return (com.yandex.div.core.view2.errors.f_2) this.b.N.get();
        }

        @Override
        public com.yandex.div.core.view2.n0_2 f() {
            return (com.yandex.div.core.view2.n0_2) this.d.get();
        }

        @Override
        public com.yandex.div.core.view2.divs.widgets.m_2 g() {
            return (com.yandex.div.core.view2.divs.widgets.m_2) this.g.get();
        }

        @Override
        public y0_2 h() {
            return (y0_2) this.l.get();
        }

        private f_2(a_2 divComponent, d_2 divViewComponent, Div2View view) {
            this.a = divComponent;
            this.b = divViewComponent;
            this.i(view);
        }
    }

    /**
     * Builder for the per-view component; the Div2View is the only required value.
     */
    private static final class e_2
    implements k_2.a_2 {
        private Div2View c;
        private final a_2 a;
        private final d_2 b;

        @Override
        public e_2 a(Div2View view) {
            this.c = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Fails with IllegalStateException if a() was never called, because there is no view to
         * wrap.
         */
        @Override
        public k_2 build() {
            Preconditions.checkBuilderRequirement(this.c, Div2View.class);
            return new f_2(this.a, this.b, this.c);
        }

        /**
         * Takes both ancestors so the built component can read providers from either level.
         */
        private e_2(a_2 divComponent, d_2 divViewComponent) {
            this.a = divComponent;
            this.b = divViewComponent;
        }
    }
}
