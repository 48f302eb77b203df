/*
 * Plain JUnit tests, with no Robolectric, of top-level helpers in app.ui.util. They cover Reactive
 * Streams request accounting, gRPC service-config parsing, turning a cancelled gRPC Context into a
 * Status, subscribing to a callable Flowable through a mapper, and converting a HistoryEntry into
 * a HistoryPost. Every test feeds fixed inputs and compares exact results. The only shared state
 * touched is RxJavaPlugins' global error handler, which is restored in a finally block.
 */
package com.quamenex.ldshymns

import app.ui.util.addRequested
import app.ui.util.data.history.HistoryEntry
import app.ui.util.favorites.HistoryPost
import app.ui.util.nextPowerOfTwo
import app.ui.util.parseLoadBalancingConfigList
import app.ui.util.parseLoadBalancingConfigs
import app.ui.util.parseStatusCodes
import app.ui.util.reduceRequested
import app.ui.util.statusFromCancelled
import app.ui.util.subscribeScalar
import app.ui.util.toPostModel
import com.google.common.base.VerifyException
import io.grpc.Context
import io.grpc.Status
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/** The library helpers of UiExtensionsKt: request counts, service config, cancelled contexts, scalar sources, history posts. */
class UiExtensionsHelpersTest {

    @Test
    fun requestCountsAreCappedAndClamped() {
        val requested = AtomicLong(5)
        // addRequested returns the count from before the addition (5) and leaves 5 + 3 = 8 in the
        // counter.
        assertEquals(5, addRequested(requested, 3))
        assertEquals(8, requested.get())
        requested.set(Long.MAX_VALUE - 1)
        // (MAX_VALUE - 1) + 5 would overflow, so the sum is capped at Long.MAX_VALUE. That value
        // means unbounded, and reduceRequested leaves it as it is.
        addRequested(requested, 5)
        assertEquals(Long.MAX_VALUE, requested.get())
        assertEquals(Long.MAX_VALUE, reduceRequested(requested, 1))

        // Taking 5 from 2 clamps the count to 0 and reports an IllegalStateException to
        // RxJavaPlugins. The handler collects it, and reset() in the finally block keeps it from
        // leaking into other tests.
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            assertEquals(0, reduceRequested(AtomicLong(2), 5))
        } finally {
            RxJavaPlugins.reset()
        }
        assertTrue(errors.single() is IllegalStateException)
        // 1 stays 1, 5 rounds up to 8, and 8 is already a power of two, so it stays 8.
        assertEquals(listOf(1, 8, 8), listOf(1, 5, 8).map(::nextPowerOfTwo))
    }

    @Test
    fun serviceConfigStatusCodesAndPoliciesFollowTheirRules() {
        // Codes may be given as JSON numbers (14.0 is UNAVAILABLE) or as names (CANCELLED); the
        // repeated 14.0 collapses in the returned set.
        assertEquals(setOf(Status.Code.UNAVAILABLE, Status.Code.CANCELLED),
            parseStatusCodes(mapOf("codes" to listOf(14.0, "CANCELLED", 14.0)), "codes"))
        // A missing key gives null. A number that is not integral (2.5), or that matches no code
        // (99), fails with VerifyException.
        assertNull(parseStatusCodes(emptyMap<String, Any>(), "codes"))
        assertThrows(VerifyException::class.java) { parseStatusCodes(mapOf("codes" to listOf(2.5)), "codes") }
        assertThrows(VerifyException::class.java) { parseStatusCodes(mapOf("codes" to listOf(99.0)), "codes") }

        // The older loadBalancingPolicy field "ROUND_ROBIN" becomes a one-entry list keyed by
        // "round_robin", with an empty config.
        assertEquals(listOf(mapOf("round_robin" to emptyMap<String, Any>())),
            parseLoadBalancingConfigList(mapOf("loadBalancingPolicy" to "ROUND_ROBIN")))
        val configs = parseLoadBalancingConfigs(listOf(mapOf("pick_first" to mapOf("shuffle" to true))))!!
        assertEquals("pick_first", configs.single().policyName)
        // Each config map must name a single policy; a map with two keys is rejected.
        assertThrows(RuntimeException::class.java) { parseLoadBalancingConfigs(listOf(mapOf("a" to emptyMap<String, Any>(), "b" to emptyMap<String, Any>()))) }
    }

    @Test
    fun cancelledContextGivesItsStatus() {
        // statusFromCancelled gives null while the context is still live. A TimeoutException cause
        // becomes DEADLINE_EXCEEDED carrying the cause's message, and any other cause becomes
        // CANCELLED with "Context cancelled".
        val timedOut = Context.ROOT.withCancellation()
        assertNull(statusFromCancelled(timedOut))
        timedOut.cancel(TimeoutException("too slow"))
        val deadline = statusFromCancelled(timedOut)!!
        assertEquals(Status.Code.DEADLINE_EXCEEDED, deadline.code)
        assertEquals("too slow", deadline.description)

        val failed = Context.ROOT.withCancellation()
        failed.cancel(IllegalStateException("boom"))
        val status = statusFromCancelled(failed)!!
        assertEquals(Status.Code.CANCELLED, status.code)
        assertEquals("Context cancelled", status.description)
    }

    @Test
    fun scalarSubscribeReadsCallableSourcesAndReportsTheirErrors() {
        val received = mutableListOf<Any>()
        // Records values, the class names of errors and "complete", in arrival order, and requests
        // one item on subscribe.
        val subscriber = object : Subscriber<Int> {
            override fun onSubscribe(s: Subscription) = s.request(1)
            override fun onNext(t: Int) { received += t }
            override fun onError(t: Throwable) { received += t.javaClass.simpleName }
            override fun onComplete() { received += "complete" }
        }
        val timesTen = Function<Int, Publisher<Int>> { Flowable.just(it * 10) }
        // fromCallable is a callable source, so subscribeScalar calls it. It maps 2 through
        // timesTen to just(20), which delivers 20 and then completes, and returns true because it
        // handled the subscription.
        assertTrue(subscribeScalar(Flowable.fromCallable { 2 }, subscriber, timesTen))
        assertEquals(listOf<Any>(20, "complete"), received)

        received.clear()
        // When the callable throws, the subscriber gets only onError, and subscribeScalar still
        // returns true.
        assertTrue(subscribeScalar(Flowable.fromCallable<Int> { throw IllegalStateException() }, subscriber, timesTen))
        assertEquals(listOf<Any>("IllegalStateException"), received)

        received.clear()
        // range is not a callable source, so subscribeScalar returns false and the subscriber
        // receives nothing.
        assertFalse(subscribeScalar(Flowable.range(1, 2), subscriber, timesTen))
        assertTrue(received.isEmpty())
    }

    @Test
    fun historyEntryBecomesAPostUnlessAFieldIsMissing() {
        // Entry 7 becomes a post with id 0, "7" as its second field and "" as its last field. An
        // entry with a null field gives null instead of a post.
        assertEquals(HistoryPost(0, "7", "John 3:16", "https://example.org/7", "For God so loved", ""),
            toPostModel(HistoryEntry(7, "John 3:16", "https://example.org/7", "For God so loved")))
        assertNull(toPostModel(HistoryEntry(7, "John 3:16", null, "For God so loved")))
    }
}
