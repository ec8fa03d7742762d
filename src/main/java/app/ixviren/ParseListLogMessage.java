/*
 * Builds a log line from a list only when the logger calls invoke; kind picks the prefix and
 * format.
 */
package app.ixviren;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ParseListLogMessage implements Function0 {

  public final int kind;

  public final List list;

  @Override
  public Object invoke() {
    switch (this.kind) {
      case 0:
        {
          List list = this.list;
          // A null list prints "null", and a list of 3 prints "data.size: 3".
          return "getParseInfoList: data.size: " + (list != null ? Integer.valueOf(list.size()) : null);
        }
      case 1:
        return "ServerParserTT:: convertTikTok2Info: dataList: " + this.list;
      default:
        // Any kind other than 0 and 1 lands here and prints the list's toString.
        return "ServerParserTT:: serverParse: toList: " + this.list;
    }
  }

  public ParseListLogMessage(List list, int kind) {
    this.kind = kind;
    this.list = list;
  }
}
