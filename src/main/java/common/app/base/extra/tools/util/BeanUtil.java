package common.app.base.extra.tools.util;

public class BeanUtil {

    /**
     * Copies the properties both beans have from source to target.
     */
    public static void copyProperties(Object source, Object target) {
        cn.hutool.core.bean.BeanUtil.copyProperties(source, target);
    }
}
