/*
 * Logs each request and its response through a Logger when the level is BODY, and passes requests
 * straight through at NONE. Lines are gathered in a list: first the request line, headers and a
 * body rendering chosen by content subtype (JSON, URL-encoded form or multipart form), then, after
 * the call proceeds, the response status, headers and text body. The finally block writes every
 * gathered line, so the lines of one exchange go out together even when something throws. Bodies
 * are read from copies: the request body is written into a separate buffer, and the response body
 * is fully buffered and read from a clone so the caller can still consume it.
 */
package com.tornenor.client.rest.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tornenor.client.rest.Base64;
import com.tornenor.client.rest.multipart.MultipartHttpAttachment;
import com.tornenor.client.rest.multipart.MultipartParser;
import com.tornenor.client.util.StringUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.platform.Platform;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpLoggingInterceptor implements Interceptor {

	private static final String REQUEST_DATA_FORMAT_JSON = "json";
	private static final String REQUEST_DATA_FORMAT_FORM_DATA = "form-data";
	private static final String REQUEST_DATA_FORMAT_FORM_URL_ENCODED = "x-www-form-urlencoded";

	/** Logs HTTP request and responses to the specified log. */
	public interface Logger {
		/**
		 * Messages over 4000 characters are split into 4000-character slices; for example, a
		 * 9000-character message logs as 0–4000, 4000–8000 and 8000–9000. Shorter messages go out
		 * whole through the OkHttp platform logger.
		 */
		Logger DEFAULT = new Logger() {
			@Override public void log(String message) {
				if (message.length() > 4000) {
					int maxLogSize = 4000;
					for (int i = 0; i < message.length(); i += maxLogSize) {
						if (i + maxLogSize < message.length()) {
							Platform.get().log(Platform.INFO, message.substring(i, i + maxLogSize), null);
                        } else {
							Platform.get().log(Platform.INFO, message.substring(i, message.length()), null);
                        }
					}
				}else {
					Platform.get().log(Platform.INFO, message, null);
				}
			}
		};

		void log(String message);
	}

	/**
	 * Logging level.
	 *
	 * <p>Example:
	 * <pre>{@code
	 * HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
	 * logging.setLevel(HttpLoggingInterceptor.Level.BODY);
	 *
	 * OkHttpClient client = new OkHttpClient.Builder()
	 *     .addInterceptor(logging)
	 *     .build();
	 * }</pre>
	 */
	public enum Level {
		/** No logs. */
		NONE,

		/**
		 * Logs request and response lines and their respective headers and bodies (if present).
		 */
		BODY
	}

	public HttpLoggingInterceptor() {
		this(Logger.DEFAULT);
	}

	public HttpLoggingInterceptor(Logger logger) {
		this.logger = logger;
	}

	private final Logger logger;

	/**
	 * The field is volatile so a level set from another thread is seen by the next call; intercept
	 * reads it once into a local so one exchange uses a single level throughout.
	 */
	private volatile Level level = Level.NONE;

	/**
	 * Change the level at which this interceptor logs.
	 */
	public HttpLoggingInterceptor setLevel(Level level) {
		if (level == null){
			throw new NullPointerException("level == null. Use Level.NONE instead.");
		}
        this.level = level;
		return this;
	}

	public Level getLevel() {
		return level;
	}

	@Override public Response intercept(Chain chain) throws IOException {

		Level level = this.level;
		Request request = chain.request();
		if (level == Level.NONE) {
			return chain.proceed(request);
		}

		List<String> mLogList = new ArrayList<>();
		Response response = null;
		// This flag is set just before proceed, so the catch block never sends the request a
		// second time.
		boolean proceeded = false;
		try {
			RequestBody requestBody = request.body();
			boolean hasRequestBody = requestBody != null;

			String requestStartMessage = "";
			/**记录开始时间*/
			String requestStartTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss SSS")
					.format(new Date());
			mLogList.add("                                          ");
			mLogList.add("                                          ");
			mLogList.add("===============Request Start==============");
			mLogList.add("StartTime: " + requestStartTime);

			Connection connection = chain.connection();
			// chain.connection() is null when this runs as an application interceptor, so HTTP/1.1
			// is printed in that case.
			Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
			requestStartMessage = "--> " + request.method() + ' ' + request.url() + ' ' + protocol;
			if (hasRequestBody) {
				requestStartMessage += " (" + requestBody.contentLength() + "-byte body" + ")";
			}
			mLogList.add(requestStartMessage);

			if (hasRequestBody) {
				// Request body headers are only present when installed as a network interceptor. Force
				// them to be included (when available) so there values are known.
				if (requestBody.contentType() != null) {
					mLogList.add("Content-Type: " + requestBody.contentType());
				}
				if (requestBody.contentLength() != -1) {
					mLogList.add("Content-Length: " + requestBody.contentLength());
				}
			}

			Headers headers = request.headers();
			for (int i = 0, count = headers.size(); i < count; i++) {
				String name = headers.name(i);

				// Content-Type和Content-Length已在上面输出
				if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
					mLogList.add(name + ": " + headers.value(i));
				}
			}
			// Only an exact, case-sensitive Content-Encoding of gzip makes the body be gunzipped
			// before it is printed.
			boolean gzipped = isGzipBody(headers);

			if (hasRequestBody) {
				String requestEndTime;
				Charset charset = UTF8;
				MediaType contentType = requestBody.contentType();
				if (contentType != null) {
					charset = contentType.charset(UTF8);
				}

				Buffer buffer = new Buffer();
				// The body is written here and again when the request is sent, so it must support
				// being written more than once.
				requestBody.writeTo(buffer);
				// These checks return false for a body without a content type, so its body is not
				// logged.
				if (isJsonRequest(contentType)) {
					String bodyString = bodyToString(buffer, gzipped, charset);
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("url", request.url().toString());
					jsonObject.put("params", bodyString);
					// This builds a local viewer address whose query is the Base64 of a JSON
					// object holding the URL and the body text.
					String restUrl = "http://localhost:3001/?rest=" + Base64.encode(jsonObject.toString().getBytes());
					mLogList.add("RestAddress: " + restUrl);
					mLogList.add("RequestBody: ");
					requestEndTime = "--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)";
					mLogList.add(requestEndTime);
				} else if (isFormRequest(contentType)) {
					String bodyString = bodyToString(buffer, gzipped, charset);
					String urlWithParams = request.url().toString();
					// For a URL already holding ?a=1 and a body b=2&c=3, this gives
					// ...?a=1&b=2&c=3; values stay URL-encoded exactly as sent.
					urlWithParams += urlWithParams.contains("?") ? "&" : "?";
					urlWithParams += bodyString;
					mLogList.add("UrlWithParams: " + urlWithParams);
					JSONObject jsonObject = new JSONObject();
					String[] params = bodyString.split("&");
					for (String param : params){
						if (param.contains("=")){
							// split drops trailing empty parts, so d= yields one part and is
							// skipped, while e=x=y keeps only x as the value of e. A repeated key
							// keeps its last value.
							String[] split = param.split("=");
							if (split.length > 1){
								try {
									jsonObject.put(split[0], split[1]);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
					bodyString = jsonObject.toString();
					mLogList.add("RequestBody: ");
					mLogList.addAll(StringUtils.formatJsonToList(bodyString));
					requestEndTime = "--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)";
					mLogList.add(requestEndTime);
				} else if (isFormDataRequest(contentType)){
					Gson gson = new Gson();
					String bodyString = bodyToString(buffer, gzipped, charset);
					// 分割body
					String boundary = bodyString.substring(0, bodyString.indexOf("Content-Disposition: ", 0)).trim();
					MultipartParser parser = new MultipartParser();
					// The decoded text is re-encoded as UTF-8 for the parser, whatever charset was
					// used to decode it.
					parser.parse(boundary, bodyString.getBytes("UTF-8"), "UTF-8");

					// A TreeMap makes the parameters print in key order.
					SortedMap<String, Object> paramsMap = new TreeMap<>();
					Iterator<String> parameterNames = parser.getParameterNames();
					while (parameterNames.hasNext()) {
						String parameterName = parameterNames.next();
						String parameterValue = parser.getParameter(parameterName);
						// Values that look like JSON objects are parsed so they log as nested
						// JSON; malformed ones are logged as plain strings.
						if (parameterValue.startsWith("{") && parameterValue.endsWith("}")) {
							try {
								Map<String, Object> fromJson = gson.fromJson(parameterValue, new TypeToken<Map<String, Object>>() {}.getType());
								paramsMap.put(parameterName, fromJson);
							} catch (JsonSyntaxException e) {
								paramsMap.put(parameterName, parameterValue);
							}
						} else {
							paramsMap.put(parameterName, parameterValue);
						}
					}
					Iterator<String> attachmentNames = parser.getAttachmentNames();
					while (attachmentNames.hasNext()) {
						String attachmentName = attachmentNames.next();
						String fileListKey = attachmentName + "_files";
						ArrayList<HashMap<String, Object>> arrayList = null;
						if (paramsMap.containsKey(attachmentName)
								&& paramsMap.get(attachmentName).getClass() == ArrayList.class) {
							arrayList = (ArrayList<HashMap<String, Object>>) paramsMap
									.get(fileListKey);
						} else {
							arrayList = new ArrayList<HashMap<String, Object>>();
							paramsMap.put(attachmentName, arrayList);
						}
						MultipartHttpAttachment[] attachmentValues = parser
								.getAttachmentValues(attachmentName);
						if (attachmentValues != null) {
							for (MultipartHttpAttachment attachment : attachmentValues) {
								HashMap<String, Object> hashMap = new HashMap<>();
								// Only each file's name, length and content type are logged, never
								// its bytes.
								hashMap.put("fileName", attachment.getClientFileName());
								hashMap.put("fileLength", attachment.getLength());
								hashMap.put("contentType", attachment.getContentType());
								arrayList.add(hashMap);
							}
						}
					}
					bodyString = gson.toJson(paramsMap);
					mLogList.add("RequestBody: ");
					mLogList.add("boundary: " + boundary);
					
					mLogList.addAll(StringUtils.formatJsonToList(bodyString));
					requestEndTime = "--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)";
					mLogList.add(requestEndTime);
				}
			}

			mLogList.add("===============Request End==============");
			mLogList.add("                                          ");
			mLogList.add("                                          ");

			// This timing covers only chain.proceed, that is, the rest of the chain and the
			// network exchange.
			long startNs = System.nanoTime();
			proceeded = true;
			response = chain.proceed(request);

			mLogList.add("                                          ");
			mLogList.add("                                          ");
			mLogList.add("===============Response Start==============");
			long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

			ResponseBody responseBody = response.body();
			long contentLength = responseBody.contentLength();
			// A length of -1 means the length is unknown, as with a chunked body.
			String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
			mLogList.add("<-- " + response.code() + ' ' + response.message() + ' '
					+ response.request().url() + " (" + tookMs + "ms" + ", " + bodySize + " body)");

			headers = response.headers();
			for (int i = 0, count = headers.size(); i < count; i++) {
				mLogList.add(headers.name(i) + ": " + headers.value(i));
			}

			// hasBody is false for a HEAD request and for statuses such as 204 or 304 that carry
			// no body.
			if (!HttpHeaders.hasBody(response)) {
				mLogList.add("<-- END HTTP");
			} else {
				gzipped = isGzipBody(response.headers());
				BufferedSource source = responseBody.source();
				// This pulls the whole body into the source's buffer without consuming it, so the
				// caller still reads it from the start.
				source.request(Long.MAX_VALUE); // Buffer the entire body.
				Buffer buffer = source.buffer();

				Charset charset = UTF8;
				MediaType contentType = responseBody.contentType();
				if (contentType != null) {
					charset = contentType.charset(UTF8);
				}

				// Gzipped bodies skip the plaintext check because their raw bytes are compressed;
				// other bodies must pass isPlaintext to be printed.
				if (!gzipped && !isPlaintext(buffer)) {
					mLogList.add("");
					mLogList.add("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
				} else {
					// Reading a clone leaves the buffered body intact for the caller.
					String responseString = bodyToString(buffer.clone(), gzipped, charset);
					mLogList.add("");

					mLogList.add("ResponseBody: ");
					mLogList.addAll(StringUtils.formatJsonToList(responseString));
				}

				mLogList.add("<-- END HTTP (" + buffer.size() + "-byte body)");
			}
			String responseEndTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss SSS").format(new Date());
			mLogList.add("EndTime: " + responseEndTime);
			mLogList.add("===============Response End==============");
			mLogList.add("                                          ");
			mLogList.add("                                          ");
		} catch (Exception e) {
			mLogList.add("Exception: " + e.getMessage());
			if (e instanceof  IOException){
				// IOExceptions are rethrown after the finally block flushes the log; other
				// exceptions are logged, and the request is still sent if it was not yet.
				throw (IOException) e;
			}else {
				e.printStackTrace();
				if (!proceeded) {
					response = chain.proceed(request);
				}
			}
		}finally {
			for (String s : mLogList){
				logger.log(s);
			}
		}

		return response;
	}

	/**
	 * A body counts as text when its first 16 code points, taken from at most the first 64 bytes,
	 * hold no control characters other than whitespace. A NUL byte fails the check, while tab and
	 * newline pass, and an empty body counts as text.
	 */
	private static boolean isPlaintext(Buffer buffer) {
		try {
			Buffer prefix = new Buffer();
			long byteCount = buffer.size() < 64 ? buffer.size() : 64;
			buffer.copyTo(prefix, 0, byteCount);
			for (int i = 0; i < 16; i++) {
				if (prefix.exhausted()) {
					break;
				}
				int codePoint = prefix.readUtf8CodePoint();
				if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
					return false;
				}
			}
			return true;
		} catch (EOFException e) {
			return false; // Truncated UTF-8 sequence.
		}
	}

	private boolean bodyEncoded(Headers headers) {
		String contentEncoding = headers.get("Content-Encoding");
		return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
	}

	private static boolean isGzipBody(Headers headers) {
		String contentEncoding = headers.get("Content-Encoding");
		if (contentEncoding == null) {
			return false;
		}
		return TextUtils.equals(contentEncoding, "gzip");
	}

	private static boolean isJsonBody(MediaType contentType) {
		if (contentType == null) {
			return false;
		}
		String type = contentType.type();
		String subtype = contentType.subtype();
		return TextUtils.equals(type, "application") && TextUtils.equals(subtype, "json");
	}

	private static String bodyToString(Buffer buffer, boolean gzipped, Charset charset)
			throws IOException {
		if (gzipped) {
			// Decompression happens as the text is read. The buffer passed in is consumed either
			// way, which is why the response path passes a clone.
			GzipSource source = new GzipSource(buffer);
			return Okio.buffer(source).readString(charset);
		} else {
			return buffer.readString(charset);
		}
	}

	/**
	 * This is the fallback charset when a body's content type names none.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private boolean isJsonRequest(MediaType contentType) {
		// JSON is matched by subtype alone, so application/json; charset=utf-8 matches but a
		// subtype such as vnd.api+json does not.
		return contentType != null && TextUtils.equals(contentType.subtype(), REQUEST_DATA_FORMAT_JSON);
	}

	private boolean isFormRequest(MediaType contentType) {
		// URL-encoded forms are matched by their subtype alone, so any parameters on the type do
		// not matter.
		return contentType != null && TextUtils.equals(contentType.subtype(), REQUEST_DATA_FORMAT_FORM_URL_ENCODED);
	}

	private boolean isFormDataRequest(MediaType mediaType){
		return mediaType != null && TextUtils.equals(mediaType.subtype(), REQUEST_DATA_FORMAT_FORM_DATA);
	}

}
