/*
 * Turns a throwable delivered to this lambda into a FAIL state. invoke makes a fresh handler
 * holding the throwable; invokeSuspend then prints the throwable's stack trace and sends
 * ParserStateBean(FAIL, null) to the listener.
 */
package app.ixviren;

import free.video.downloader.converter.music.brasatro.server.bean.ParserState;
import free.video.downloader.converter.music.brasatro.server.bean.ParserStateBean;

import app.ui.action.ClickActionHandler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ParseErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {

  /**
   * Set by invoke before invokeSuspend runs; an instance made only through the constructor leaves
   * it null.
   */
  public Throwable error;

  public final ClickActionHandler listener;

  @Override
  public final Object invoke(Object suspendBlock, Object error,
      Object continuation) {
    // The first argument is ignored; only the throwable and the continuation are used.
    ParseErrorHandler exceptionHandler = new ParseErrorHandler(this.listener,
        (Continuation) continuation);
    exceptionHandler.error = (Throwable) error;
    return exceptionHandler.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);

    this.error.printStackTrace();

    ParserStateBean parserStateBean = new ParserStateBean(ParserState.FAIL,
        null);

    listener.invoke(parserStateBean);

    return Unit.INSTANCE;
  }

  public ParseErrorHandler(
      ClickActionHandler listener,
      Continuation continuation) {
    super(3, continuation);

    this.listener = listener;
  }
}
