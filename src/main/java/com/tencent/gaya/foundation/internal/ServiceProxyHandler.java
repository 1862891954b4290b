/*
 * Handles each call on a dynamic proxy by building a RequestSpec from the called method's
 * annotations, then either returning a URL or performing the request. ServiceRequester supplies
 * the method, the URL built from the authority host and path, the headers and the query options.
 * The first of the Jce, file or JSON resolver annotations that is present decides how arguments
 * are converted and how the response is decoded. Blocked services make no request; URL-method
 * calls return the URL with a query built from the arguments; other calls return the service's
 * response, passed through the resolver if one was set.
 */
package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.NetFileResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.NetJceResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.NetJsonResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.ServiceHeader;
import com.tencent.gaya.foundation.api.comps.service.protocol.annotation.ServiceRequester;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.FileResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.JceResolver;
import com.tencent.gaya.foundation.api.comps.service.protocol.resolver.JsonResolver;
import com.tencent.gaya.foundation.api.comps.tools.logger.CommonLogTags;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.HashMap;

/** Dynamic proxy handler that turns annotated service methods into network requests of the ServiceClient */
public final class ServiceProxyHandler implements InvocationHandler {

    /** the service whose requests this handler builds */
    public final ServiceClient service;
    /**
     * Copied into each request and into the warning logged for a blocked service.
     */
    public final String serviceName;

    public ServiceProxyHandler(ServiceClient service, String serviceName) {
        this.service = service;
        this.serviceName = serviceName;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // STRING stays as the body type only when neither ServiceRequester nor a resolver
        // annotation sets one.
        RequestSpec req = new RequestSpec();
        req.bodyType = NetRequest.ResponseBodyType.STRING;
        NetJceResolver jreAnt = method.getAnnotation(NetJceResolver.class);
        NetFileResolver freAnt = method.getAnnotation(NetFileResolver.class);
        NetJsonResolver jsRnt = method.getAnnotation(NetJsonResolver.class);
        ServiceRequester requestAnt = method.getAnnotation(ServiceRequester.class);

        final String serviceName = this.serviceName;
        final ServiceClient service = this.service;

        // Without ServiceRequester, the url, method and headers keep their RequestSpec defaults,
        // and only a resolver and body type may be set below.
        if(requestAnt != null) {
            /** reading annotation config from ServiceRequester for constructing NetRequest */

            req.serviceName = serviceName;
            req.netMethod = requestAnt.method();
            req.methodName = method.getName();
            req.authority = requestAnt.authority();
            req.userAgent = requestAnt.userAgent();
            req.queryKeys = requestAnt.queryKeys();
            req.retry = requestAnt.retry();
            req.useExtraQuery = requestAnt.useExtraQuery();
            // May be overridden below: the Jce and file resolvers force RAW, and the JSON resolver
            // forces STRING.
            req.bodyType = requestAnt.respBodyType();

            ServiceHeader headerAnt = requestAnt.head();

            // Create final headers from service header annotation
            String[] keys = headerAnt.keys();
            String[] values = headerAnt.values();
            // Headers are built only when both arrays are non-empty and equal in length, pairing
            // keys[i] with values[i]. Otherwise req.headers is left unset; e.g. two keys with one
            // value add no header at all.
            if(keys != null && values != null && keys.length > 0 && keys.length == values.length) {
                req.headers = new HashMap<String, String>();
                for(int i = 0 ; i < keys.length; i++) {
                    req.headers.put(keys[i], values[i]);
                }
            }

            StringBuilder finalUrl = new StringBuilder();
            // The URL is the host followed by "/" and the path, e.g. host a.b with path v1/x gives
            // a.b/v1/x. An empty host makes the URL start with "/", and an empty path leaves just
            // the host.
            String domain = ServiceClient.getAuthorityHost(service, req.authority);
            if(!TextUtils.isEmpty(domain)) {
                finalUrl.append(domain);
            }
            String path = requestAnt.path();
            if(path.length() != 0) {
                finalUrl.append("/").append(path);
            }
            req.constQuery = requestAnt.constQuery();
            req.url = finalUrl.toString();
        }

        // Resolver precedence is Jce, then file, then JSON; when several annotations are present,
        // only the first one found is used.
        if(jreAnt != null) {
            Class inClazz = jreAnt.inJce();
            Class outClazz = jreAnt.outJce();
            req.resolver = new JceResolver(inClazz, outClazz);
            req.queryRange = jreAnt.queryRange();
            req.bodyType = NetRequest.ResponseBodyType.RAW;

        } else if(freAnt != null) {
            String outFile = freAnt.outFile();
            req.resolver = new FileResolver(outFile);
            req.queryRange = freAnt.queryRange();
            req.bodyType = NetRequest.ResponseBodyType.RAW;

        } else if(jsRnt != null) {
            Class outClazz = jsRnt.outModel();
            req.resolver = new JsonResolver(outClazz);
            req.queryRange = jsRnt.queryRange();
            req.bodyType = NetRequest.ResponseBodyType.STRING;
        }


        // A blocked service makes no network call and returns an empty string for URL-method calls
        // and null for all others.
        if(!service.isAllow()) {
            // the service is blocked, no request is made
            ServiceClient.getLogger(service).w(CommonLogTags.NET, "The Service[" + serviceName + "] is block!!  Please check the ServiceProtocol for corrected, or contact the Tencent MapSdk Office to enable it. ", CommonLogTags.NET_SERVICE);
            if(req.netMethod == NetRequest.NetMethod.URL) {
                return "";
            }
            return null;
        }

        // URL methods never send a request; the query built from the arguments is appended after
        // "?" only when it is non-empty.
        if(req.netMethod == NetRequest.NetMethod.URL) {
            String finalUrl = req.url;
            String query = ServiceClient.buildQuery(service, req, args);
            if(query.length() != 0) {
                finalUrl += "?" + query;
            }
            req.url = finalUrl;

            ServiceClient.getLogger(service).i(CommonLogTags.NET, req.toString(), CommonLogTags.NET_SERVICE);
            return finalUrl;
        }

        if(req.resolver != null) {
            // The resolver turns the arguments, using queryRange, into request parameters, then
            // converts the response it gets back, using the service logger.
            Object[] reqParms = req.resolver.performArgs(req.queryRange, args);
            Object response = ServiceClient.request(service, req, reqParms);
            response = req.resolver.performResult(response, ServiceClient.getLogger(service));
            return response;
        }
        // Without a resolver, the raw arguments are sent and the response is returned unchanged.
        Object response = ServiceClient.request(service, req, args);
        return response;
    }
}
