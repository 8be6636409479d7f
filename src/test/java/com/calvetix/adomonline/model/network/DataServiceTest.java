/*
 * Tests DataService's network calls end to end against the local server that AppTestSupport starts
 * before each test and tears down after it. Each test goes through call, which gives a fresh
 * service an Outcome listener, fires one request and waits until that listener has seen either an
 * HTTP code or a failure. The assertions then read the recorded body and code. The last test
 * removes the server and points the service at an address it treats as unreachable, so that only
 * the failure callback can fire.
 */
package com.calvetix.adomonline.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvetix.adomonline.AppTestSupport;
import com.calvetix.adomonline.model.modelClass.homePageModel.HomeClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** DataService against the stand-in server over stubs/data. */
@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {

    /** What the service reported to its listener. */
    private static final class Outcome<T> implements DataService.ServerResponseListner<T> {
        /**
         * Stays null when the answer has no body, as the 404 case checks.
         */
        T body;
        /**
         * Zero until onDataSuccess runs, so done() can treat a non-zero value as the success
         * signal; HTTP status codes are never 0.
         */
        int code;
        boolean failed;

        @Override
        public void onDataSuccess(T body, int httpCode) {
            this.body = body;
            this.code = httpCode;
        }

        @Override
        public void onDataFailiure() {
            failed = true;
        }

        /**
         * Either callback ends the wait in call; if neither fires, idleUntil keeps waiting.
         */
        boolean done() {
            return code != 0 || failed;
        }
    }

    /**
     * Each request gets its own service and listener, so no outcome carries over between calls.
     * The listener is attached before the request runs, so even an immediate answer is recorded.
     */
    private static <T> Outcome<T> call(Consumer<DataService> request) {
        Outcome<T> outcome = new Outcome<>();
        DataService service = new DataService();
        service.setOnServerListener(outcome);
        request.accept(service);
        AppTestSupport.idleUntil(outcome::done);
        return outcome;
    }

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.tearDown();
    }

    @Test
    public void topStoriesAreTheCategorysPostsNewestFirst() {
        Outcome<List<HomeClass>> outcome = call(service -> service.getTopStoriesData("40", "1"));

        assertEquals(200, outcome.code);
        List<Integer> ids = new ArrayList<>();
        for (HomeClass post : outcome.body) ids.add(post.getId());
        // The order is asserted, not just the set: the category's posts must come back newest
        // first.
        assertEquals(Arrays.asList(1002, 1008, 1009, 1010, 1011), ids);
    }

    @Test
    public void articleDetailsComeById() {
        Outcome<HomeClass> outcome = call(service -> service.getArticleDetails("1003"));

        assertEquals(200, outcome.code);
        assertEquals("Black Stars name squad for qualifier", outcome.body.getTitle().getRendered());
        assertEquals(2003, outcome.body.getFeaturedMedia());
        assertTrue(outcome.body.getContent().getRendered().contains("twenty-six players"));
    }

    @Test
    public void unknownArticleComesBackWithoutBody() {
        Outcome<HomeClass> outcome = call(service -> service.getArticleDetails("999"));

        assertEquals(404, outcome.code);
        assertNull(outcome.body);
    }

    @Test
    public void unreachableServerReachesFailure() {
        // The server is torn down first, so the property alone decides where the request goes.
        AppTestSupport.tearDown();
        System.setProperty(DataService.SERVER_PROPERTY, "http://127.0.0.1:9");
        Outcome<HomeClass> outcome = call(service -> service.getArticleDetails("1003"));

        assertTrue(outcome.failed);
    }
}
