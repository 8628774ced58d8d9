/*
 * Bookshelf page that wraps its list of books in the books field.
 */
package com.xiao.bai.model;

import java.util.ArrayList;

public class HomeBookShelf extends MYData {
    public ArrayList<BookInfo> books;
}
