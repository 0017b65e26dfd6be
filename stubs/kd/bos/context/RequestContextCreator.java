// Stand-in for the platform's request context creator.
package kd.bos.context;

public class RequestContextCreator {
    public static void restoreForThreadPool(RequestContext requestContext) {
        RequestContext.set(requestContext);
    }
}
