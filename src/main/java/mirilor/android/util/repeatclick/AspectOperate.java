/*
 * Wraps the execution of woven View.OnClickListener.onClick methods and runs the original handler
 * only when PreventRepeatClickUtils does not flag a repeat click.
 */
package mirilor.android.util.repeatclick;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class AspectOperate {

    @Around("execution(* android.view.View.OnClickListener.onClick(..))")
    public void onClickLitener(ProceedingJoinPoint point) throws Throwable {
        if (!PreventRepeatClickUtils.isRepeatClick()) {
            point.proceed();
        }
    }
}
