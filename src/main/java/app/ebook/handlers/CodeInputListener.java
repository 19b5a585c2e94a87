package app.ebook.handlers;

public final class CodeInputListener extends md.i_2 implements ld.l_2 {
    public final BookViewModel viewModel;

    public CodeInputListener(BookViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override // ld.l_2
    public Object invoke(Object obj) {
        String code = (String) obj;
        r5.c_2.h(code, "code");
        // Each call overwrites the code; it stays an empty string until this runs.
        this.viewModel.code = code;
        return cd.m_2.a;
    }
}
