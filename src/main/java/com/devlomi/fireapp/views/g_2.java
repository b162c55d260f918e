package com.devlomi.fireapp.views;

/** The closing reveal's end on API 21 and up: the same as e_2 on the older path. */
class g_2 extends e_2 {
    g_2(AttachmentView attachmentView) { super(attachmentView); }
}
