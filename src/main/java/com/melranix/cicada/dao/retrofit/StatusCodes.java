/*
 * Holds HTTP status codes as int constants named by number and reason phrase. CicadaCallBack
 * compares response codes against Status200OK, Status400BadRequest, Status401Unauthorized and
 * Status500InternalServerError, so changing those values changes how responses are routed.
 */
package com.melranix.cicada.dao.retrofit;

public interface StatusCodes {
    int Status100Continue = 100;
    int Status101SwitchingProtocols = 101;
    int Status102Processing = 102;
    int Status200OK = 200;
    int Status201Created = 201;
    int Status202Accepted = 202;
    int Status203NonAuthoritative = 203;
    int Status204NoContent = 204;
    int Status205ResetContent = 205;
    int Status206PartialContent = 206;
    int Status207MultiStatus = 207;
    int Status208AlreadyReported = 208;
    int Status226IMUsed = 226;
    int Status300MultipleChoices = 300;
    int Status301MovedPermanently = 301;
    int Status302Found = 302;
    int Status303SeeOther = 303;
    int Status304NotModified = 304;
    int Status305UseProxy = 305;
    int Status306SwitchProxy = 306;
    /**
     * Listed among the 3xx codes, but its value is still 404.
     */
    int Status404NotFound = 404;
    int Status307TemporaryRedirect = 307;
    int Status308PermanentRedirect = 308;
    int Status400BadRequest = 400;
    int Status401Unauthorized = 401;
    int Status402PaymentRequired = 402;
    int Status403Forbidden = 403;
    int Status405MethodNotAllowed = 405;
    int Status406NotAcceptable = 406;
    int Status407ProxyAuthenticationRequired = 407;
    int Status408RequestTimeout = 408;
    int Status409Conflict = 409;
    int Status410Gone = 410;
    int Status411LengthRequired = 411;
    int Status412PreconditionFailed = 412;
    /**
     * Status413RequestEntityTooLarge and Status413PayloadTooLarge share the value 413, so
     * comparing against either name matches the same responses.
     */
    int Status413RequestEntityTooLarge = 413;
    int Status413PayloadTooLarge = 413;
    int Status414UriTooLong = 414;
    /**
     * Status414UriTooLong and Status414RequestUriTooLong are both 414.
     */
    int Status414RequestUriTooLong = 414;
    int Status415UnsupportedMediaType = 415;
    int Status416RequestedRangeNotSatisfiable = 416;
    /**
     * Status416RequestedRangeNotSatisfiable and Status416RangeNotSatisfiable are both 416, so the
     * constants cannot be turned back into a single name by value.
     */
    int Status416RangeNotSatisfiable = 416;
    int Status417ExpectationFailed = 417;
    int Status418ImATeapot = 418;
    int Status419AuthenticationTimeout = 419;
    int Status421MisdirectedRequest = 421;
    int Status422UnprocessableEntity = 422;
    int Status423Locked = 423;
    int Status424FailedDependency = 424;
    int Status426UpgradeRequired = 426;
    int Status428PreconditionRequired = 428;
    int Status429TooManyRequests = 429;
    int Status431RequestHeaderFieldsTooLarge = 431;
    int Status451UnavailableForLegalReasons = 451;
    int Status500InternalServerError = 500;
    int Status501NotImplemented = 501;
    int Status502BadGateway = 502;
    int Status503ServiceUnavailable = 503;
    int Status504GatewayTimeout = 504;
    int Status505HttpVersionNotsupported = 505;
    int Status506VariantAlsoNegotiates = 506;
    int Status507InsufficientStorage = 507;
    int Status508LoopDetected = 508;
    int Status510NotExtended = 510;
    int Status511NetworkAuthenticationRequired = 511;
}
