/* Stand-in SQL query evaluator (our own infrastructure, not an Oracle class): a small SELECT interpreter over the
 * virtual dictionary views that Catalog computes from a stand-in database's state. */
package standin;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Parses and evaluates one SELECT statement: select list with expressions (||, + - * /, functions nvl, upper,
 * lower, trim, substr, to_char, to_number, decode, count, max, min, sum, avg ...), FROM with several views or a
 * sub-query, WHERE (and, or, not, comparisons, like, in, is null, between), GROUP BY, ORDER BY, UNION/MINUS.
 */
final class SqlQuery
{
  /** An SQL error with its ORA- text. */
  static final class QueryException extends RuntimeException
  {
    private static final long serialVersionUID = 1L;

    QueryException(String oraText)
    {
      super(oraText);
    }
  }

  /** The source of rows: the catalog of views. */
  interface RowSource
  {
    /** Rows of the view (column names lower case), or null when unknown. */
    List<Map<String, Object>> rows(String view);

    /** Value of a pseudo column or package function without arguments (sysdate, user ...), or NO_VALUE. */
    Object pseudo(String name);

    /** Value of a function the evaluator does not know (sys_context, dbms_* ...), or NO_VALUE. */
    Object function(String name, List<Object> args);
  }

  /** Marks an unknown pseudo column / function. */
  static final Object NO_VALUE = new Object();

  // ------------------------------------------------------------------ tokens
  private static final int IDENT = 1;
  private static final int QIDENT = 2;
  private static final int STRING = 3;
  private static final int NUMBER = 4;
  private static final int OP = 5;
  private static final int EOF = 6;

  private static final class Tok
  {
    final int type;
    final String text;

    Tok(int type, String text)
    {
      this.type = type;
      this.text = text;
    }

    boolean is(String word)
    {
      return (type == IDENT || type == OP) && text.equalsIgnoreCase(word);
    }

    @Override
    public String toString()
    {
      return text;
    }
  }

  private final List<Tok> toks;
  private int pos;
  private final RowSource source;
  private final Map<String, Select> ctes = new HashMap<String, Select>();

  private SqlQuery(String sql, RowSource source)
  {
    this.toks = tokenize(sql);
    this.source = source;
  }

  /**
   * Evaluates a SELECT (or WITH) statement.
   *
   * @param sql the statement, without the trailing ';'
   * @param source the views
   * @return the rows, each a list of column values
   */
  static List<List<Object>> evaluate(String sql, RowSource source)
  {
    SqlQuery q = new SqlQuery(sql, source);
    Select s = q.parseStatement();
    if (q.peek().type != EOF)
    {
      throw new QueryException("ORA-00933: SQL command not properly ended");
    }
    return s.run(q);
  }

  /** Formats a value as SQL*Plus prints it. */
  static String format(Object v)
  {
    if (v == null)
    {
      return "";
    }
    if (v instanceof BigDecimal)
    {
      BigDecimal b = ((BigDecimal) v).stripTrailingZeros();
      return b.scale() < 0 ? b.setScale(0).toPlainString() : b.toPlainString();
    }
    if (v instanceof LocalDateTime)
    {
      return toChar((LocalDateTime) v, "DD-MON-YY");
    }
    if (v instanceof Boolean)
    {
      return ((Boolean) v) ? "TRUE" : "FALSE";
    }
    return v.toString();
  }

  private static List<Tok> tokenize(String s)
  {
    List<Tok> out = new ArrayList<Tok>();
    int i = 0;
    int n = s.length();
    while (i < n)
    {
      char c = s.charAt(i);
      if (Character.isWhitespace(c))
      {
        i++;
      }
      else if (c == '-' && i + 1 < n && s.charAt(i + 1) == '-')
      {
        while (i < n && s.charAt(i) != '\n')
        {
          i++;
        }
      }
      else if (c == '/' && i + 1 < n && s.charAt(i + 1) == '*')
      {
        int e = s.indexOf("*/", i + 2);
        i = e < 0 ? n : e + 2;
      }
      else if (c == '\'')
      {
        StringBuilder b = new StringBuilder();
        i++;
        while (i < n)
        {
          char d = s.charAt(i);
          if (d == '\'')
          {
            if (i + 1 < n && s.charAt(i + 1) == '\'')
            {
              b.append('\'');
              i += 2;
              continue;
            }
            i++;
            break;
          }
          b.append(d);
          i++;
        }
        out.add(new Tok(STRING, b.toString()));
      }
      else if (c == '"')
      {
        int e = s.indexOf('"', i + 1);
        if (e < 0)
        {
          e = n;
        }
        out.add(new Tok(QIDENT, s.substring(i + 1, e)));
        i = e + 1;
      }
      else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(s.charAt(i + 1))))
      {
        int st = i;
        while (i < n && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.'))
        {
          i++;
        }
        out.add(new Tok(NUMBER, s.substring(st, i)));
      }
      else if (Character.isLetter(c) || c == '_' || c == '$' || c == '#')
      {
        int st = i;
        while (i < n && (Character.isLetterOrDigit(s.charAt(i)) || "_$#".indexOf(s.charAt(i)) >= 0))
        {
          i++;
        }
        out.add(new Tok(IDENT, s.substring(st, i)));
      }
      else
      {
        String two = i + 1 < n ? s.substring(i, i + 2) : "";
        if (two.equals("||") || two.equals("!=") || two.equals("<>") || two.equals("<=") || two.equals(">=")
            || two.equals("^="))
        {
          out.add(new Tok(OP, two.equals("<>") || two.equals("^=") ? "!=" : two));
          i += 2;
        }
        else
        {
          out.add(new Tok(OP, String.valueOf(c)));
          i++;
        }
      }
    }
    out.add(new Tok(EOF, ""));
    return out;
  }

  private Tok peek()
  {
    return toks.get(pos);
  }

  private Tok peek(int ahead)
  {
    return toks.get(Math.min(pos + ahead, toks.size() - 1));
  }

  private Tok next()
  {
    Tok t = toks.get(pos);
    if (t.type != EOF)
    {
      pos++;
    }
    return t;
  }

  private boolean accept(String word)
  {
    if (peek().is(word))
    {
      pos++;
      return true;
    }
    return false;
  }

  private void expect(String word)
  {
    if (!accept(word))
    {
      throw new QueryException("ORA-00936: missing expression (expected " + word + " near '" + peek() + "')");
    }
  }

  private static final java.util.Set<String> RESERVED = new java.util.HashSet<String>(java.util.Arrays.asList(
      "select", "from", "where", "group", "order", "by", "union", "minus", "intersect", "and", "or", "not", "as",
      "on", "join", "inner", "left", "right", "outer", "cross", "having", "is", "in", "like", "between", "fetch",
      "connect", "start", "with"));

  // ------------------------------------------------------------------ parser
  private Select parseStatement()
  {
    if (accept("with"))
    {
      do
      {
        String name = next().text.toLowerCase(Locale.ROOT);
        expect("as");
        expect("(");
        Select s = parseSelect();
        expect(")");
        ctes.put(name, s);
      }
      while (accept(","));
    }
    return parseSelect();
  }

  private Select parseSelect()
  {
    Select s;
    if (peek().is("(") && peek(1).is("select"))
    {
      next();
      s = parseSelect();
      expect(")");
    }
    else
    {
      s = parseSimpleSelect();
    }
    Select cur = s;
    while (true)
    {
      String op;
      if (accept("union"))
      {
        op = accept("all") ? "union all" : "union";
      }
      else if (accept("minus"))
      {
        op = "minus";
      }
      else if (accept("intersect"))
      {
        op = "intersect";
      }
      else
      {
        break;
      }
      Select nx;
      if (peek().is("(") && peek(1).is("select"))
      {
        next();
        nx = parseSelect();
        expect(")");
      }
      else
      {
        nx = parseSimpleSelect();
      }
      cur.setOpOp = op;
      cur.setOpNext = nx;
      cur = nx;
    }
    if (accept("order"))
    {
      expect("by");
      s.orderBy = parseOrder();
    }
    return s;
  }

  private List<Object[]> parseOrder()
  {
    List<Object[]> order = new ArrayList<Object[]>();
    do
    {
      Tok first = peek();
      Expr e = parseExpr();
      if (first.type == NUMBER && (peek().is(",") || peek().is("asc") || peek().is("desc") || peek().type == EOF
          || peek().is(")") || peek().is("nulls")))
      {
        e.position = Integer.parseInt(first.text);
      }
      boolean desc = false;
      if (accept("desc"))
      {
        desc = true;
      }
      else
      {
        accept("asc");
      }
      if (accept("nulls"))
      {
        // The NULLS FIRST or NULLS LAST word is read and ignored in this stub, unlike Oracle,
        // which places nulls as asked.
        next();
      }
      order.add(new Object[] {e, desc});
    }
    while (accept(","));
    return order;
  }

  private Select parseSimpleSelect()
  {
    expect("select");
    Select s = new Select();
    if (accept("distinct") || accept("unique"))
    {
      s.distinct = true;
    }
    else
    {
      accept("all");
    }
    do
    {
      if (peek().is("*"))
      {
        next();
        s.items.add(new Item(null, "*"));
        continue;
      }
      if (peek().type == IDENT && peek(1).is(".") && peek(2).is("*"))
      {
        String alias = next().text.toLowerCase(Locale.ROOT);
        next();
        next();
        s.items.add(new Item(null, alias + ".*"));
        continue;
      }
      int start = pos;
      Expr e = parseExpr();
      // a plain column, also one qualified by its table, is named by the column
      boolean column = pos - start == 1 || pos - start == 3 && toks.get(start + 1).is(".");
      String alias = column && toks.get(pos - 1).type == IDENT ? toks.get(pos - 1).text : null;
      if (accept("as"))
      {
        alias = next().text;
      }
      else if ((peek().type == IDENT && !RESERVED.contains(peek().text.toLowerCase(Locale.ROOT)))
          || peek().type == QIDENT)
      {
        alias = next().text;
      }
      s.items.add(new Item(e, alias));
    }
    while (accept(","));
    if (accept("from"))
    {
      parseFromItem(s);
      while (true)
      {
        if (accept(","))
        {
          parseFromItem(s);
        }
        else if (peek().is("join") || peek().is("inner") || peek().is("cross"))
        {
          accept("inner");
          accept("cross");
          expect("join");
          parseFromItem(s);
          if (accept("on"))
          {
            Expr on = parseExpr();
            s.joinConds.add(on);
          }
        }
        else
        {
          break;
        }
      }
    }
    if (accept("where"))
    {
      s.where = parseExpr();
    }
    if (accept("group"))
    {
      expect("by");
      do
      {
        s.groupBy.add(parseExpr());
      }
      while (accept(","));
    }
    if (accept("having"))
    {
      s.having = parseExpr();
    }
    return s;
  }

  private void parseFromItem(Select s)
  {
    FromItem f = new FromItem();
    if (peek().is("("))
    {
      next();
      f.sub = parseSelect();
      expect(")");
    }
    else
    {
      StringBuilder name = new StringBuilder(next().text);
      while (peek().is("."))
      {
        next();
        name.append('.').append(next().text);
      }
      f.table = name.toString().toLowerCase(Locale.ROOT);
    }
    if (peek().type == IDENT && !RESERVED.contains(peek().text.toLowerCase(Locale.ROOT)))
    {
      f.alias = next().text.toLowerCase(Locale.ROOT);
    }
    s.from.add(f);
  }

  private Expr parseExpr()
  {
    Expr l = parseAnd();
    while (accept("or"))
    {
      final Expr a = l;
      final Expr b = parseAnd();
      l = new Expr()
      {
        Object eval(Ctx c)
        {
          return truth(a.eval(c)) || truth(b.eval(c));
        }
      };
    }
    return l;
  }

  private Expr parseAnd()
  {
    Expr l = parseNot();
    while (accept("and"))
    {
      final Expr a = l;
      final Expr b = parseNot();
      l = new Expr()
      {
        Object eval(Ctx c)
        {
          return truth(a.eval(c)) && truth(b.eval(c));
        }
      };
    }
    return l;
  }

  private Expr parseNot()
  {
    if (accept("not"))
    {
      final Expr a = parseNot();
      return new Expr()
      {
        Object eval(Ctx c)
        {
          return !truth(a.eval(c));
        }
      };
    }
    if (accept("exists"))
    {
      expect("(");
      final Select sub = parseSelect();
      expect(")");
      return new Expr()
      {
        Object eval(Ctx c)
        {
          return !sub.run(SqlQuery.this, c).isEmpty();
        }
      };
    }
    return parseComparison();
  }

  private Expr parseComparison()
  {
    final Expr l = parseConcat();
    Tok t = peek();
    if (t.type == OP && (t.text.equals("=") || t.text.equals("!=") || t.text.equals("<") || t.text.equals(">")
        || t.text.equals("<=") || t.text.equals(">=")))
    {
      next();
      final String op = t.text;
      final Expr r = parseConcat();
      return new Expr()
      {
        Object eval(Ctx c)
        {
          Object a = l.eval(c);
          Object b = r.eval(c);
          if (a == null || b == null)
          {
            // A null operand makes the comparison plain false rather than unknown in this stub. So
            // NOT around it gives true, unlike Oracle, where NOT of an unknown comparison stays
            // unknown and the row is filtered out.
            return false;
          }
          int cmp = compare(a, b);
          switch (op)
          {
            case "=":
              return cmp == 0;
            case "!=":
              return cmp != 0;
            case "<":
              return cmp < 0;
            case ">":
              return cmp > 0;
            case "<=":
              return cmp <= 0;
            default:
              return cmp >= 0;
          }
        }
      };
    }
    boolean negate = false;
    if (t.is("not") && (peek(1).is("in") || peek(1).is("like") || peek(1).is("between")))
    {
      next();
      negate = true;
    }
    final boolean neg = negate;
    if (accept("is"))
    {
      final boolean not = accept("not");
      expect("null");
      return new Expr()
      {
        Object eval(Ctx c)
        {
          Object v = l.eval(c);
          boolean isNull = v == null || "".equals(v);
          return not != isNull;
        }
      };
    }
    if (accept("like"))
    {
      final Expr r = parseConcat();
      return new Expr()
      {
        Object eval(Ctx c)
        {
          Object a = l.eval(c);
          Object b = r.eval(c);
          if (a == null || b == null)
          {
            return false;
          }
          String re = likeToRegex(format(b));
          return neg != format(a).matches(re);
        }
      };
    }
    if (accept("between"))
    {
      final Expr lo = parseConcat();
      expect("and");
      final Expr hi = parseConcat();
      return new Expr()
      {
        Object eval(Ctx c)
        {
          Object v = l.eval(c);
          if (v == null)
          {
            return false;
          }
          boolean in = compare(v, lo.eval(c)) >= 0 && compare(v, hi.eval(c)) <= 0;
          return neg != in;
        }
      };
    }
    if (accept("in"))
    {
      expect("(");
      if (peek().is("select") || peek().is("with"))
      {
        final Select sub = parseSelect();
        expect(")");
        return new Expr()
        {
          Object eval(Ctx c)
          {
            Object v = l.eval(c);
            if (v == null)
            {
              return false;
            }
            boolean in = false;
            for (List<Object> row : sub.run(SqlQuery.this, c))
            {
              if (!row.isEmpty() && row.get(0) != null && compare(v, row.get(0)) == 0)
              {
                in = true;
                break;
              }
            }
            return neg != in;
          }
        };
      }
      final List<Expr> list = new ArrayList<Expr>();
      do
      {
        list.add(parseConcat());
      }
      while (accept(","));
      expect(")");
      return new Expr()
      {
        Object eval(Ctx c)
        {
          Object v = l.eval(c);
          if (v == null)
          {
            return false;
          }
          boolean in = false;
          for (Expr e : list)
          {
            Object o = e.eval(c);
            if (o != null && compare(v, o) == 0)
            {
              in = true;
              break;
            }
          }
          return neg != in;
        }
      };
    }
    return l;
  }

  private Expr parseConcat()
  {
    Expr l = parseAdd();
    while (peek().is("||"))
    {
      next();
      final Expr a = l;
      final Expr b = parseAdd();
      l = new Expr()
      {
        Object eval(Ctx c)
        {
          return format(a.eval(c)) + format(b.eval(c));
        }
      };
    }
    return l;
  }

  private Expr parseAdd()
  {
    Expr l = parseMul();
    while (peek().is("+") || peek().is("-"))
    {
      String op = next().text;
      l = arithmetic(op, l, parseMul());
    }
    return l;
  }

  private Expr parseMul()
  {
    Expr l = parseUnary();
    while (peek().is("*") || peek().is("/"))
    {
      String op = next().text;
      l = arithmetic(op, l, parseUnary());
    }
    return l;
  }

  /** @return the arithmetic operation op (+, -, * or /) on a and b; null when either is null */
  private Expr arithmetic(final String op, final Expr a, final Expr b)
  {
    return new Expr()
    {
      Object eval(Ctx c)
      {
        BigDecimal x = num(a.eval(c));
        BigDecimal y = num(b.eval(c));
        if (x == null || y == null)
        {
          return null;
        }
        if (op.equals("+"))
        {
          return x.add(y);
        }
        if (op.equals("-"))
        {
          return x.subtract(y);
        }
        if (op.equals("*"))
        {
          return x.multiply(y);
        }
        if (y.signum() == 0)
        {
          throw new QueryException("ORA-01476: divisor is equal to zero");
        }
        // Quotients, and AVG below, are rounded to 10 decimal places here, whereas an Oracle
        // NUMBER keeps up to about 38 significant digits.
        return x.divide(y, 10, java.math.RoundingMode.HALF_UP);
      }
    };
  }

  private Expr parseUnary()
  {
    if (peek().is("-"))
    {
      next();
      final Expr a = parseUnary();
      return new Expr()
      {
        Object eval(Ctx c)
        {
          BigDecimal x = num(a.eval(c));
          return x == null ? null : x.negate();
        }
      };
    }
    if (peek().is("+"))
    {
      next();
    }
    return parsePrimary();
  }

  private Expr parsePrimary()
  {
    Tok t = next();
    if (t.type == STRING)
    {
      final String v = t.text;
      return new Expr()
      {
        Object eval(Ctx c)
        {
          return v.isEmpty() ? null : v;
        }
      };
    }
    if (t.type == NUMBER)
    {
      final BigDecimal v = new BigDecimal(t.text);
      return new Expr()
      {
        Object eval(Ctx c)
        {
          return v;
        }
      };
    }
    if (t.is("("))
    {
      if (peek().is("select") || peek().is("with"))
      {
        final Select sub = parseSelect();
        expect(")");
        return new Expr()
        {
          Object eval(Ctx c)
          {
            List<List<Object>> rows = sub.run(SqlQuery.this, c);
            if (rows.size() > 1)
            {
              throw new QueryException("ORA-01427: single-row subquery returns more than one row");
            }
            return rows.isEmpty() || rows.get(0).isEmpty() ? null : rows.get(0).get(0);
          }
        };
      }
      Expr e = parseExpr();
      expect(")");
      return e;
    }
    if (t.is("null"))
    {
      return new Expr()
      {
        Object eval(Ctx c)
        {
          return null;
        }
      };
    }
    if (t.is("case"))
    {
      return parseCase();
    }
    if (t.type == IDENT || t.type == QIDENT)
    {
      StringBuilder name = new StringBuilder(t.text);
      while (peek().is(".") && (peek(1).type == IDENT || peek(1).type == QIDENT))
      {
        next();
        name.append('.').append(next().text);
      }
      final String n = name.toString().toLowerCase(Locale.ROOT);
      if (peek().is("("))
      {
        next();
        return parseFunction(n);
      }
      return new Expr()
      {
        Object eval(Ctx c)
        {
          return c.column(n);
        }
      };
    }
    throw new QueryException("ORA-00936: missing expression near '" + t + "'");
  }

  private Expr parseCase()
  {
    final Expr subject = peek().is("when") ? null : parseConcat();
    final List<Expr[]> whens = new ArrayList<Expr[]>();
    while (accept("when"))
    {
      Expr w = subject == null ? parseExpr() : parseConcat();
      expect("then");
      whens.add(new Expr[] {w, parseExpr()});
    }
    final Expr dflt = accept("else") ? parseExpr() : null;
    expect("end");
    return new Expr()
    {
      Object eval(Ctx c)
      {
        Object s = subject == null ? null : subject.eval(c);
        for (Expr[] w : whens)
        {
          boolean hit = subject == null ? truth(w[0].eval(c)) : (s != null && compare(s, w[0].eval(c)) == 0);
          if (hit)
          {
            return w[1].eval(c);
          }
        }
        return dflt == null ? null : dflt.eval(c);
      }
    };
  }

  private Expr parseFunction(final String name)
  {
    final List<Expr> args = new ArrayList<Expr>();
    boolean distinct = false;
    boolean star = false;
    if (peek().is("*"))
    {
      next();
      star = true;
    }
    else if (!peek().is(")"))
    {
      if (accept("distinct") || accept("unique"))
      {
        distinct = true;
      }
      do
      {
        args.add(parseExpr());
      }
      while (accept(","));
    }
    expect(")");
    final boolean dist = distinct;
    final boolean all = star;
    if (name.equals("count") || name.equals("max") || name.equals("min") || name.equals("sum")
        || name.equals("avg"))
    {
      return new Expr()
      {
        boolean aggregate()
        {
          return true;
        }

        Object eval(Ctx c)
        {
          List<Object> vals = new ArrayList<Object>();
          List<Map<String, Object>> group = c.group != null ? c.group : Collections.singletonList(c.row);
          for (Map<String, Object> r : group)
          {
            Object v = all ? Boolean.TRUE : args.get(0).eval(new Ctx(r, null, c.outer));
            if (v != null)
            {
              if (!dist || !containsValue(vals, v))
              {
                vals.add(v);
              }
            }
          }
          if (name.equals("count"))
          {
            return new BigDecimal(vals.size());
          }
          if (vals.isEmpty())
          {
            return null;
          }
          if (name.equals("sum") || name.equals("avg"))
          {
            BigDecimal s = BigDecimal.ZERO;
            for (Object v : vals)
            {
              BigDecimal b = num(v);
              s = s.add(b == null ? BigDecimal.ZERO : b);
            }
            return name.equals("sum") ? s
                : s.divide(new BigDecimal(vals.size()), 10, java.math.RoundingMode.HALF_UP);
          }
          Object best = vals.get(0);
          for (Object v : vals)
          {
            int cmp = compare(v, best);
            if ((name.equals("max") && cmp > 0) || (name.equals("min") && cmp < 0))
            {
              best = v;
            }
          }
          return best;
        }
      };
    }
    return new Expr()
    {
      boolean aggregate()
      {
        for (Expr a : args)
        {
          if (a.aggregate())
          {
            return true;
          }
        }
        return false;
      }

      Object eval(Ctx c)
      {
        List<Object> v = new ArrayList<Object>();
        for (Expr a : args)
        {
          v.add(a.eval(c));
        }
        return call(name, v);
      }
    };
  }

  private static boolean containsValue(List<Object> vals, Object v)
  {
    for (Object o : vals)
    {
      if (compare(o, v) == 0)
      {
        return true;
      }
    }
    return false;
  }

  private Object call(String name, List<Object> a)
  {
    Object a0 = a.isEmpty() ? null : a.get(0);
    switch (name)
    {
      case "nvl":
        return a0 != null ? a0 : a.get(1);
      case "nvl2":
        return a0 != null ? a.get(1) : a.get(2);
      case "coalesce":
        for (Object o : a)
        {
          if (o != null)
          {
            return o;
          }
        }
        return null;
      case "upper":
        return a0 == null ? null : format(a0).toUpperCase(Locale.ROOT);
      case "lower":
        return a0 == null ? null : format(a0).toLowerCase(Locale.ROOT);
      case "trim":
        return a0 == null ? null : emptyToNull(format(a0).trim());
      case "ltrim":
        return a0 == null ? null : emptyToNull(format(a0).replaceAll("^\\s+", ""));
      case "rtrim":
        return a0 == null ? null : emptyToNull(format(a0).replaceAll("\\s+$", ""));
      case "length":
        return a0 == null ? null : new BigDecimal(format(a0).length());
      case "substr":
      {
        if (a0 == null)
        {
          return null;
        }
        String s = format(a0);
        int st = num(a.get(1)).intValue();
        if (st < 0)
        {
          st = s.length() + st + 1;
        }
        st = Math.max(st, 1);
        int end = a.size() > 2 ? Math.min(s.length(), st - 1 + num(a.get(2)).intValue()) : s.length();
        return st - 1 >= end ? null : s.substring(st - 1, end);
      }
      case "instr":
        // Only the first two arguments are used in this stub: a third (start position) or fourth
        // (occurrence) argument is ignored, unlike Oracle's INSTR, which honours them.
        return a0 == null ? null : new BigDecimal(format(a0).indexOf(format(a.get(1))) + 1);
      case "replace":
        return a0 == null ? null : emptyToNull(format(a0).replace(format(a.get(1)),
            a.size() > 2 ? format(a.get(2)) : ""));
      case "to_char":
        if (a0 instanceof LocalDateTime)
        {
          return toChar((LocalDateTime) a0, a.size() > 1 ? format(a.get(1)) : "DD-MON-YY");
        }
        // Any format argument is ignored for a number here, so TO_CHAR(12.5, '000.00') gives 12.5.
        // Oracle would apply the number format instead.
        return a0 == null ? null : format(a0);
      case "to_number":
        return num(a0);
      case "to_date":
        return a0 == null ? null : parseDate(format(a0));
      case "round":
      case "trunc":
      case "ceil":
      case "floor":
      {
        // A date argument goes through num, so TRUNC or ROUND of a date raises ORA-01722 in this
        // stub, unlike Oracle, which truncates or rounds dates.
        BigDecimal b = num(a0);
        if (b == null)
        {
          return null;
        }
        int scale = a.size() > 1 ? num(a.get(1)).intValue() : 0;
        java.math.RoundingMode m = name.equals("round") ? java.math.RoundingMode.HALF_UP
            : name.equals("ceil") ? java.math.RoundingMode.CEILING
            : name.equals("floor") ? java.math.RoundingMode.FLOOR : java.math.RoundingMode.DOWN;
        return b.setScale(scale, m);
      }
      case "abs":
        return num(a0) == null ? null : num(a0).abs();
      case "bitand":
        return num(a0) == null || num(a.get(1)) == null ? null
            : new BigDecimal(num(a0).longValue() & num(a.get(1)).longValue());
      case "decode":
      {
        for (int i = 1; i + 1 < a.size(); i += 2)
        {
          Object k = a.get(i);
          if ((a0 == null && k == null) || (a0 != null && k != null && compare(a0, k) == 0))
          {
            return a.get(i + 1);
          }
        }
        return a.size() % 2 == 0 ? a.get(a.size() - 1) : null;
      }
      case "greatest":
      case "least":
      {
        Object best = a0;
        for (Object o : a)
        {
          if (o == null)
          {
            return null;
          }
          int cmp = compare(o, best);
          if ((name.equals("greatest") && cmp > 0) || (name.equals("least") && cmp < 0))
          {
            best = o;
          }
        }
        return best;
      }
      default:
        Object v = source.function(name, a);
        if (v == NO_VALUE)
        {
          throw new QueryException("ORA-00904: \"" + name.toUpperCase(Locale.ROOT) + "\": invalid identifier");
        }
        return v;
    }
  }

  private static Object emptyToNull(String s)
  {
    return s.isEmpty() ? null : s;
  }

  // ------------------------------------------------------------------ values
  static boolean truth(Object o)
  {
    return o instanceof Boolean && (Boolean) o;
  }

  static BigDecimal num(Object o)
  {
    if (o == null)
    {
      return null;
    }
    if (o instanceof BigDecimal)
    {
      return (BigDecimal) o;
    }
    if (o instanceof Number)
    {
      return new BigDecimal(o.toString());
    }
    try
    {
      return new BigDecimal(o.toString().trim());
    }
    catch (NumberFormatException e)
    {
      throw new QueryException("ORA-01722: invalid number");
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  static int compare(Object a, Object b)
  {
    if (a == null || b == null)
    {
      // A null sorts below every value here, so in an ascending ORDER BY nulls come first. Oracle
      // puts nulls last in ascending order by default.
      return a == b ? 0 : (a == null ? -1 : 1);
    }
    if (a instanceof BigDecimal || b instanceof BigDecimal)
    {
      try
      {
        return num(a).compareTo(num(b));
      }
      catch (QueryException e)
      {
        return format(a).compareTo(format(b));
      }
    }
    if (a instanceof LocalDateTime && b instanceof LocalDateTime)
    {
      return ((Comparable) a).compareTo(b);
    }
    return format(a).compareTo(format(b));
  }

  private static String likeToRegex(String like)
  {
    StringBuilder b = new StringBuilder();
    for (char c : like.toCharArray())
    {
      if (c == '%')
      {
        b.append(".*");
      }
      else if (c == '_')
      {
        b.append('.');
      }
      else
      {
        b.append(java.util.regex.Pattern.quote(String.valueOf(c)));
      }
    }
    return "(?s)" + b;
  }

  private static final String[] MONTHS = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT",
      "NOV", "DEC"};

  static String toChar(LocalDateTime d, String fmt)
  {
    String f = fmt.toUpperCase(Locale.ROOT);
    StringBuilder b = new StringBuilder();
    int i = 0;
    while (i < f.length())
    {
      if (f.startsWith("YYYY", i))
      {
        b.append(String.format("%04d", d.getYear()));
        i += 4;
      }
      else if (f.startsWith("YY", i))
      {
        b.append(String.format("%02d", d.getYear() % 100));
        i += 2;
      }
      else if (f.startsWith("MON", i))
      {
        b.append(MONTHS[d.getMonthValue() - 1]);
        i += 3;
      }
      else if (f.startsWith("MM", i))
      {
        b.append(String.format("%02d", d.getMonthValue()));
        i += 2;
      }
      else if (f.startsWith("MI", i))
      {
        b.append(String.format("%02d", d.getMinute()));
        i += 2;
      }
      else if (f.startsWith("DD", i))
      {
        b.append(String.format("%02d", d.getDayOfMonth()));
        i += 2;
      }
      else if (f.startsWith("HH24", i))
      {
        b.append(String.format("%02d", d.getHour()));
        i += 4;
      }
      else if (f.startsWith("HH", i))
      {
        int h = d.getHour() % 12;
        b.append(String.format("%02d", h == 0 ? 12 : h));
        i += 2;
      }
      else if (f.startsWith("SS", i))
      {
        b.append(String.format("%02d", d.getSecond()));
        i += 2;
      }
      else
      {
        b.append(fmt.charAt(i));
        i++;
      }
    }
    return b.toString();
  }

  /** Parses "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd'T'HH:mm:ss") into a date, or returns the text. */
  static Object parseDate(String s)
  {
    try
    {
      return LocalDateTime.parse(s.trim().replace(' ', 'T'));
    }
    catch (RuntimeException e)
    {
      return s;
    }
  }

  // ------------------------------------------------------------------ evaluation
  private abstract static class Expr
  {
    /** ORDER BY position (1-based) when the expression is a plain column number. */
    int position;

    abstract Object eval(Ctx c);

    boolean aggregate()
    {
      return false;
    }
  }

  private static final class Item
  {
    final Expr expr;
    final String alias;

    Item(Expr expr, String alias)
    {
      this.expr = expr;
      this.alias = alias;
    }
  }

  private static final class FromItem
  {
    String table;
    Select sub;
    String alias;
  }

  /** Evaluation context: the current row, the current group (aggregates) and the outer row (sub-queries). */
  private final class Ctx
  {
    final Map<String, Object> row;
    final List<Map<String, Object>> group;
    final Ctx outer;

    Ctx(Map<String, Object> row, List<Map<String, Object>> group, Ctx outer)
    {
      this.row = row == null ? Collections.<String, Object>emptyMap() : row;
      this.group = group;
      this.outer = outer;
    }

    Object column(String name)
    {
      if (row.containsKey(name))
      {
        return row.get(name);
      }
      if (outer != null)
      {
        Object o = outer.lookup(name);
        if (o != NO_VALUE)
        {
          return o;
        }
      }
      Object p = source.pseudo(name);
      if (p != NO_VALUE)
      {
        return p;
      }
      throw new QueryException("ORA-00904: \"" + name.toUpperCase(Locale.ROOT) + "\": invalid identifier");
    }

    private Object lookup(String name)
    {
      if (row.containsKey(name))
      {
        return row.get(name);
      }
      return outer == null ? NO_VALUE : outer.lookup(name);
    }
  }

  private final class Select
  {
    boolean distinct;
    final List<Item> items = new ArrayList<Item>();
    final List<FromItem> from = new ArrayList<FromItem>();
    final List<Expr> joinConds = new ArrayList<Expr>();
    Expr where;
    final List<Expr> groupBy = new ArrayList<Expr>();
    Expr having;
    List<Object[]> orderBy;
    String setOpOp;
    Select setOpNext;

    List<List<Object>> run(SqlQuery q)
    {
      return run(q, null);
    }

    List<List<Object>> run(SqlQuery q, Ctx outer)
    {
      List<List<Object>> result = runOne(outer);
      Select cur = this;
      while (cur.setOpNext != null)
      {
        List<List<Object>> other = cur.setOpNext.runOne(outer);
        String op = cur.setOpOp;
        if (op.equals("union all"))
        {
          result.addAll(other);
        }
        else if (op.equals("union"))
        {
          result.addAll(other);
          result = distinctRows(result);
          sortRows(result);
        }
        else if (op.equals("minus"))
        {
          List<List<Object>> keep = new ArrayList<List<Object>>();
          for (List<Object> r : distinctRows(result))
          {
            if (!containsRow(other, r))
            {
              keep.add(r);
            }
          }
          result = keep;
          sortRows(result);
        }
        else
        {
          List<List<Object>> keep = new ArrayList<List<Object>>();
          for (List<Object> r : distinctRows(result))
          {
            if (containsRow(other, r))
            {
              keep.add(r);
            }
          }
          result = keep;
          sortRows(result);
        }
        cur = cur.setOpNext;
      }
      return result;
    }

    private List<List<Object>> runOne(Ctx outer)
    {
      // rows of the FROM clause (cartesian product)
      List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
      rows.add(new LinkedHashMap<String, Object>());
      for (FromItem f : from)
      {
        List<Map<String, Object>> src = fromRows(f, outer);
        String alias = f.alias != null ? f.alias : (f.table != null ? baseName(f.table) : null);
        List<Map<String, Object>> next = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> left : rows)
        {
          for (Map<String, Object> r : src)
          {
            Map<String, Object> m = new LinkedHashMap<String, Object>(left);
            for (Map.Entry<String, Object> e : r.entrySet())
            {
              if (!e.getKey().contains("."))
              {
                // With several FROM items, an unqualified column name present in more than one of
                // them keeps the first item's value here. Oracle raises ORA-00918 (column
                // ambiguously defined) when such a name is referenced unqualified.
                if (!m.containsKey(e.getKey()) || from.size() == 1)
                {
                  m.put(e.getKey(), e.getValue());
                }
                if (alias != null)
                {
                  m.put(alias + "." + e.getKey(), e.getValue());
                }
                if (f.table != null)
                {
                  m.put(f.table + "." + e.getKey(), e.getValue());
                }
              }
            }
            next.add(m);
          }
        }
        rows = next;
      }
      if (from.isEmpty())
      {
        throw new QueryException("ORA-00923: FROM keyword not found where expected");
      }
      List<Map<String, Object>> filtered = new ArrayList<Map<String, Object>>();
      for (Map<String, Object> r : rows)
      {
        Ctx c = new Ctx(r, null, outer);
        boolean ok = where == null || truth(where.eval(c));
        for (Expr j : joinConds)
        {
          ok = ok && truth(j.eval(c));
        }
        if (ok)
        {
          filtered.add(r);
        }
      }
      boolean agg = !groupBy.isEmpty();
      for (Item it : items)
      {
        if (it.expr != null && it.expr.aggregate())
        {
          agg = true;
        }
      }
      List<List<Object>> out = new ArrayList<List<Object>>();
      List<Map<String, Object>> outRows = new ArrayList<Map<String, Object>>();
      if (agg)
      {
        Map<List<Object>, List<Map<String, Object>>> groups = new LinkedHashMap<List<Object>, List<Map<String, Object>>>();
        if (groupBy.isEmpty())
        {
          groups.put(new ArrayList<Object>(), filtered);
        }
        else
        {
          for (Map<String, Object> r : filtered)
          {
            List<Object> key = new ArrayList<Object>();
            for (Expr g : groupBy)
            {
              key.add(format(g.eval(new Ctx(r, null, outer))));
            }
            groups.computeIfAbsent(key, k -> new ArrayList<Map<String, Object>>()).add(r);
          }
        }
        for (List<Map<String, Object>> g : groups.values())
        {
          Ctx c = new Ctx(g.isEmpty() ? null : g.get(0), g, outer);
          if (having != null && !truth(having.eval(c)))
          {
            continue;
          }
          out.add(project(c));
          outRows.add(g.isEmpty() ? new LinkedHashMap<String, Object>() : g.get(0));
        }
      }
      else
      {
        for (Map<String, Object> r : filtered)
        {
          out.add(project(new Ctx(r, null, outer)));
          outRows.add(r);
        }
      }
      // ORDER BY is applied only when the query has neither GROUP BY nor an aggregate in the
      // select list. Grouped results stay in first-seen group order in this stub, unlike Oracle,
      // which sorts them too.
      if (orderBy != null && !agg)
      {
        final List<Object[]> ob = orderBy;
        final Ctx o = outer;
        List<Integer> idx = new ArrayList<Integer>();
        for (int i = 0; i < out.size(); i++)
        {
          idx.add(i);
        }
        final List<List<Object>> outF = out;
        final List<Map<String, Object>> rowsF = outRows;
        idx.sort((x, y) ->
        {
          for (Object[] k : ob)
          {
            Expr e = (Expr) k[0];
            Object vx = orderValue(e, rowsF.get(x), outF.get(x), o);
            Object vy = orderValue(e, rowsF.get(y), outF.get(y), o);
            int cmp = compare(vx, vy);
            if (cmp != 0)
            {
              return (Boolean) k[1] ? -cmp : cmp;
            }
          }
          return 0;
        });
        List<List<Object>> sorted = new ArrayList<List<Object>>();
        for (int i : idx)
        {
          sorted.add(out.get(i));
        }
        out = sorted;
      }
      if (distinct)
      {
        out = distinctRows(out);
      }
      return out;
    }

    private Object orderValue(Expr e, Map<String, Object> row, List<Object> projected, Ctx outer)
    {
      try
      {
        if (e.position > 0 && e.position <= projected.size())
        {
          return projected.get(e.position - 1);
        }
        return e.eval(new Ctx(row, null, outer));
      }
      catch (QueryException ex)
      {
        return null;
      }
    }

    private List<Object> project(Ctx c)
    {
      List<Object> vals = new ArrayList<Object>();
      for (Item it : items)
      {
        if (it.expr == null)
        {
          String prefix = it.alias.equals("*") ? null : it.alias.substring(0, it.alias.length() - 1);
          for (Map.Entry<String, Object> e : c.row.entrySet())
          {
            if (prefix == null ? !e.getKey().contains(".") : e.getKey().startsWith(prefix)
                && !e.getKey().substring(prefix.length()).contains("."))
            {
              vals.add(e.getValue());
            }
          }
        }
        else
        {
          Object v = it.expr.eval(c);
          vals.add(v instanceof Boolean ? null : v);
        }
      }
      return vals;
    }

    private List<Map<String, Object>> fromRows(FromItem f, Ctx outer)
    {
      if (f.sub != null)
      {
        return toMaps(f.sub, f.sub.run(SqlQuery.this, outer));
      }
      Select cte = ctes.get(f.table);
      if (cte != null)
      {
        return toMaps(cte, cte.run(SqlQuery.this, outer));
      }
      List<Map<String, Object>> r = source.rows(f.table);
      if (r == null)
      {
        throw new QueryException("ORA-00942: table or view does not exist");
      }
      return r;
    }
  }

  private static String baseName(String table)
  {
    int i = table.lastIndexOf('.');
    return i < 0 ? table : table.substring(i + 1);
  }

  /** Column names of a sub-query's rows: the aliases, or the expression text is unknown: col1, col2 ... */
  private List<Map<String, Object>> toMaps(Select s, List<List<Object>> rows)
  {
    List<String> names = new ArrayList<String>();
    int i = 1;
    for (Item it : s.items)
    {
      names.add(it.alias != null && it.expr != null ? it.alias.toLowerCase(Locale.ROOT) : ("col" + i));
      i++;
    }
    List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
    for (List<Object> r : rows)
    {
      Map<String, Object> m = new LinkedHashMap<String, Object>();
      for (int k = 0; k < r.size(); k++)
      {
        m.put(k < names.size() ? names.get(k) : ("col" + (k + 1)), r.get(k));
      }
      out.add(m);
    }
    return out;
  }

  private static List<List<Object>> distinctRows(List<List<Object>> rows)
  {
    List<List<Object>> out = new ArrayList<List<Object>>();
    for (List<Object> r : rows)
    {
      if (!containsRow(out, r))
      {
        out.add(r);
      }
    }
    return out;
  }

  private static boolean containsRow(List<List<Object>> rows, List<Object> r)
  {
    for (List<Object> o : rows)
    {
      if (o.size() == r.size())
      {
        boolean same = true;
        for (int i = 0; i < o.size() && same; i++)
        {
          same = compare(o.get(i), r.get(i)) == 0;
        }
        if (same)
        {
          return true;
        }
      }
    }
    return false;
  }

  private static void sortRows(List<List<Object>> rows)
  {
    rows.sort((a, b) ->
    {
      for (int i = 0; i < Math.min(a.size(), b.size()); i++)
      {
        int c = compare(a.get(i), b.get(i));
        if (c != 0)
        {
          return c;
        }
      }
      return 0;
    });
  }
}
