package config;

import java.io.Reader;

import java_cup.runtime.Scanner;

/**
 * CreateLex Makes the lexer of the config language.
 */
public class CreateLex {
  /**
   * @param reader the config file's text
   * @return a new lexer over reader
   */
  public static Scanner createLex(Reader reader) {
    return new Lexer(reader);
  }
}
