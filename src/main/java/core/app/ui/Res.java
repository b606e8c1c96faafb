package core.app.ui;

import cn.ixmevo.house.R;

public final class Res {
    public static final class Layout {
        public static final int constraintTextLayout = R.layout.constraint_text_layout;
        public static final int stubLayout = R.layout.stub_layout;
        public static final int toolbarLayout = R.layout.toolbar_layout;
    }

    public static final class Id {
        public static final int textView = R.id.textView;
        public static final int firstStub = R.id.firstStub;
        public static final int secondStub = R.id.secondStub;
        public static final int thirdStub = R.id.thirdStub;
        public static final int toolbar = R.id.toolbar;
        public static final int relativeLayout = R.id.relativeLayout;
    }
}
