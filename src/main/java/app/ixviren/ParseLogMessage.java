/*
 * Builds a log line from a FetchResult only when the logger calls invoke; kind chooses the format,
 * and BrasaTroCoroutine uses kind 2.
 */
package app.ixviren;

import app.network2.FetchResult;
import kotlin.jvm.functions.Function0;

public final class ParseLogMessage implements Function0 {

  public final int kind;

  public final FetchResult response;

  @Override
  public Object invoke() {
    switch (this.kind) {
      case 0:
        {
          FetchResult response = this.response;
          // Only this kind tolerates a null response, printing "null" for both code and data.
          return "scheduleParse: result.code: " + (response != null ? Integer.valueOf(response.getCode()) : null)
              + ", data: " + (response != null ? response.getPayload() : null);
        }
      case 1:
        return "InsParseTT:: onSuccess: parseResponse.data: " + this.response;
      default:
        // Every kind other than 0 and 1 calls getCode on the response directly, so those kinds
        // need a non-null response.
        return "scheduleParse: result.code: " + ((FetchResult) this.response)
            .getCode() + ", data: " + ((FetchResult) this.response).getPayload();
    }
  }

  public ParseLogMessage(FetchResult parseResult, int kind) {
    this.kind = kind;
    this.response = parseResult;
  }
}
