/*
 * Holds int view ids as public static final constants that screens use to find and compare their
 * views. The constants fall into two kinds: fields named ID_ followed by hex digits, each holding
 * a literal int, and fields named after views, each copying one field of the app package's R.id
 * class. There are no methods and no mutable state, and callers read the fields directly. Several
 * named fields share one R.id source, so the code cannot tell those names apart at runtime.
 */
package app.resources2;

/**
 * Marked final so it cannot be subclassed. Every member is a static field, so callers never need
 * an instance.
 */
public final class ResourceIds {
  /**
   * A literal static final int is a compile-time constant, so javac copies the number into each
   * class that reads this field. Editing a literal here reaches only the classes that are compiled
   * again against the new value.
   */
  public static final int ID_7F0A0080 = 2131361920;

  public static final int ID_7F0A011C = 2131362076;

  public static final int ID_7F0A01BD = 2131362237;

  public static final int ID_7F0A026E = 2131362414;

  public static final int ID_7F0A02D9 = 2131362521;

  public static final int ID_7F0A033A = 2131362618;

  public static final int ID_7F0A03B5 = 2131362741;

  /**
   * Declaration order does not follow value order. For example, 2131362906 on the next line is
   * followed by 2131361929, so a search by value cannot stop early based on position in this list.
   */
  public static final int ID_7F0A045A = 2131362906;

  /**
   * Like the other ID_ fields, this one holds its number directly and does not refer to the R.id
   * class. If the app's generated ids change, these literals keep their old numbers until they are
   * edited by hand.
   */
  public static final int ID_7F0A0089 = 2131361929;

  public static final int ID_7F0A0130 = 2131362096;

  public static final int ID_7F0A01C0 = 2131362240;

  public static final int ID_7F0A026F = 2131362415;

  public static final int ID_7F0A02DA = 2131362522;

  public static final int ID_7F0A033C = 2131362620;

  public static final int ID_7F0A03B6 = 2131362742;

  public static final int ID_7F0A045C = 2131362908;

  public static final int ID_7F0A008C = 2131361932;

  public static final int ID_7F0A0135 = 2131362101;

  public static final int ID_7F0A01C2 = 2131362242;

  public static final int ID_7F0A0274 = 2131362420;

  public static final int ID_7F0A02DB = 2131362523;

  public static final int ID_7F0A0343 = 2131362627;

  public static final int ID_7F0A03B7 = 2131362743;

  public static final int ID_7F0A045D = 2131362909;

  public static final int ID_7F0A0093 = 2131361939;

  public static final int ID_7F0A0136 = 2131362102;

  public static final int ID_7F0A01C4 = 2131362244;

  public static final int ID_7F0A0278 = 2131362424;

  public static final int ID_7F0A02DC = 2131362524;

  public static final int ID_7F0A0344 = 2131362628;

  public static final int ID_7F0A03B8 = 2131362744;

  public static final int ID_7F0A045E = 2131362910;

  public static final int ID_7F0A0099 = 2131361945;

  public static final int ID_7F0A0138 = 2131362104;

  public static final int ID_7F0A01C5 = 2131362245;

  public static final int ID_7F0A027E = 2131362430;

  public static final int ID_7F0A02DD = 2131362525;

  public static final int ID_7F0A0345 = 2131362629;

  public static final int ID_7F0A03B9 = 2131362745;

  public static final int ID_7F0A0460 = 2131362912;

  public static final int ID_7F0A009A = 2131361946;

  public static final int ID_7F0A0139 = 2131362105;

  public static final int ID_7F0A01C6 = 2131362246;

  public static final int ID_7F0A0280 = 2131362432;

  public static final int ID_7F0A02DE = 2131362526;

  public static final int ID_7F0A0346 = 2131362630;

  public static final int ID_7F0A03C2 = 2131362754;

  /**
   * Values here run close together but are not contiguous. For example, 2131362914 and 2131362915
   * are both declared, but 2131362913 is not, so code cannot loop over a numeric range to visit
   * just these ids.
   */
  public static final int ID_7F0A0462 = 2131362914;

  public static final int ID_7F0A009B = 2131361947;

  public static final int ID_7F0A013A = 2131362106;

  public static final int ID_7F0A01C8 = 2131362248;

  public static final int ID_7F0A0281 = 2131362433;

  public static final int ID_7F0A02DF = 2131362527;

  public static final int ID_7F0A034D = 2131362637;

  public static final int ID_7F0A03CA = 2131362762;

  public static final int ID_7F0A0463 = 2131362915;

  public static final int ID_7F0A009D = 2131361949;

  public static final int ID_7F0A013C = 2131362108;

  public static final int ID_7F0A01C9 = 2131362249;

  public static final int ID_7F0A0282 = 2131362434;

  public static final int ID_7F0A02E0 = 2131362528;

  public static final int ID_7F0A034E = 2131362638;

  public static final int ID_7F0A03CB = 2131362763;

  public static final int ID_7F0A0466 = 2131362918;

  public static final int ID_7F0A009E = 2131361950;

  public static final int ID_7F0A013D = 2131362109;

  public static final int ID_7F0A01CF = 2131362255;

  public static final int ID_7F0A0286 = 2131362438;

  public static final int ID_7F0A02E1 = 2131362529;

  public static final int ID_7F0A0351 = 2131362641;

  public static final int ID_7F0A03CC = 2131362764;

  public static final int ID_7F0A0467 = 2131362919;

  public static final int ID_7F0A00A0 = 2131361952;

  public static final int ID_7F0A013E = 2131362110;

  public static final int ID_7F0A01D0 = 2131362256;

  public static final int ID_7F0A028C = 2131362444;

  public static final int ID_7F0A02EA = 2131362538;

  public static final int ID_7F0A0352 = 2131362642;

  public static final int ID_7F0A03CD = 2131362765;

  public static final int ID_7F0A0468 = 2131362920;

  public static final int ID_7F0A00A1 = 2131361953;

  public static final int ID_7F0A0143 = 2131362115;

  public static final int ID_7F0A01D1 = 2131362257;

  public static final int ID_7F0A0294 = 2131362452;

  public static final int ID_7F0A02EB = 2131362539;

  public static final int ID_7F0A0354 = 2131362644;

  public static final int ID_7F0A03D0 = 2131362768;

  public static final int ID_7F0A0469 = 2131362921;

  public static final int ID_7F0A00A2 = 2131361954;

  public static final int ID_7F0A0144 = 2131362116;

  public static final int ID_7F0A01D2 = 2131362258;

  public static final int ID_7F0A0295 = 2131362453;

  public static final int ID_7F0A02EC = 2131362540;

  public static final int ID_7F0A0355 = 2131362645;

  public static final int ID_7F0A03D3 = 2131362771;

  public static final int ID_7F0A046B = 2131362923;

  public static final int ID_7F0A00A3 = 2131361955;

  public static final int ID_7F0A0145 = 2131362117;

  public static final int ID_7F0A01D4 = 2131362260;

  public static final int ID_7F0A0297 = 2131362455;

  public static final int ID_7F0A02ED = 2131362541;

  public static final int ID_7F0A0356 = 2131362646;

  public static final int ID_7F0A03D4 = 2131362772;

  public static final int ID_7F0A046D = 2131362925;

  /**
   * Each ID_ field is a distinct name. Nothing in the class checks that two literals differ, so a
   * duplicated number would compile and make two names match the same view.
   */
  public static final int ID_7F0A00A4 = 2131361956;

  public static final int ID_7F0A0147 = 2131362119;

  public static final int ID_7F0A01D7 = 2131362263;

  public static final int ID_7F0A0298 = 2131362456;

  public static final int ID_7F0A02EE = 2131362542;

  public static final int ID_7F0A0357 = 2131362647;

  public static final int ID_7F0A03D5 = 2131362773;

  public static final int ID_7F0A046E = 2131362926;

  public static final int ID_7F0A00A8 = 2131361960;

  public static final int ID_7F0A0148 = 2131362120;

  public static final int ID_7F0A01D8 = 2131362264;

  public static final int ID_7F0A0299 = 2131362457;

  public static final int ID_7F0A02EF = 2131362543;

  public static final int ID_7F0A0358 = 2131362648;

  public static final int ID_7F0A03D6 = 2131362774;

  public static final int ID_7F0A046F = 2131362927;

  public static final int ID_7F0A00A9 = 2131361961;

  public static final int ID_7F0A0154 = 2131362132;

  public static final int ID_7F0A01D9 = 2131362265;

  public static final int ID_7F0A029A = 2131362458;

  public static final int ID_7F0A02F0 = 2131362544;

  public static final int ID_7F0A0359 = 2131362649;

  public static final int ID_7F0A03DA = 2131362778;

  public static final int ID_7F0A0470 = 2131362928;

  public static final int ID_7F0A00AA = 2131361962;

  public static final int ID_7F0A0155 = 2131362133;

  public static final int ID_7F0A01E6 = 2131362278;

  public static final int ID_7F0A029B = 2131362459;

  public static final int ID_7F0A02F1 = 2131362545;

  public static final int ID_7F0A035B = 2131362651;

  public static final int ID_7F0A03E6 = 2131362790;

  public static final int ID_7F0A0471 = 2131362929;

  public static final int ID_7F0A00AE = 2131361966;

  public static final int ID_7F0A0156 = 2131362134;

  public static final int ID_7F0A01E9 = 2131362281;

  public static final int ID_7F0A02A0 = 2131362464;

  public static final int ID_7F0A02F2 = 2131362546;

  public static final int ID_7F0A035D = 2131362653;

  public static final int ID_7F0A03E7 = 2131362791;

  public static final int ID_7F0A0472 = 2131362930;

  public static final int ID_7F0A00B8 = 2131361976;

  public static final int ID_7F0A0161 = 2131362145;

  public static final int ID_7F0A01EC = 2131362284;

  public static final int ID_7F0A02A1 = 2131362465;

  public static final int ID_7F0A02F3 = 2131362547;

  public static final int ID_7F0A0365 = 2131362661;

  public static final int ID_7F0A03FC = 2131362812;

  public static final int ID_7F0A0473 = 2131362931;

  public static final int ID_7F0A00B9 = 2131361977;

  public static final int ID_7F0A0162 = 2131362146;

  public static final int ID_7F0A01EE = 2131362286;

  public static final int ID_7F0A02A5 = 2131362469;

  public static final int ID_7F0A02FB = 2131362555;

  public static final int ID_7F0A0366 = 2131362662;

  public static final int ID_7F0A03FD = 2131362813;

  public static final int ID_7F0A0477 = 2131362935;

  public static final int ID_7F0A00C1 = 2131361985;

  public static final int ID_7F0A0164 = 2131362148;

  public static final int ID_7F0A01EF = 2131362287;

  public static final int ID_7F0A02A7 = 2131362471;

  public static final int ID_7F0A02FC = 2131362556;

  public static final int ID_7F0A0367 = 2131362663;

  public static final int ID_7F0A03FF = 2131362815;

  public static final int ID_7F0A0478 = 2131362936;

  public static final int ID_7F0A00C4 = 2131361988;

  public static final int ID_7F0A0166 = 2131362150;

  public static final int ID_7F0A01F1 = 2131362289;

  public static final int ID_7F0A02A8 = 2131362472;

  public static final int ID_7F0A0303 = 2131362563;

  public static final int ID_7F0A0368 = 2131362664;

  public static final int ID_7F0A0401 = 2131362817;

  public static final int ID_7F0A0479 = 2131362937;

  public static final int ID_7F0A00CA = 2131361994;

  public static final int ID_7F0A0167 = 2131362151;

  public static final int ID_7F0A01F2 = 2131362290;

  public static final int ID_7F0A02A9 = 2131362473;

  public static final int ID_7F0A0304 = 2131362564;

  public static final int ID_7F0A0369 = 2131362665;

  public static final int ID_7F0A0403 = 2131362819;

  public static final int ID_7F0A0484 = 2131362948;

  public static final int ID_7F0A00CD = 2131361997;

  public static final int ID_7F0A0170 = 2131362160;

  public static final int ID_7F0A01F3 = 2131362291;

  public static final int ID_7F0A02AE = 2131362478;

  public static final int ID_7F0A0305 = 2131362565;

  public static final int ID_7F0A036A = 2131362666;

  public static final int ID_7F0A040C = 2131362828;

  public static final int ID_7F0A0485 = 2131362949;

  public static final int ID_7F0A00CE = 2131361998;

  public static final int ID_7F0A0171 = 2131362161;

  public static final int ID_7F0A01F6 = 2131362294;

  public static final int ID_7F0A02AF = 2131362479;

  public static final int ID_7F0A0307 = 2131362567;

  public static final int ID_7F0A036B = 2131362667;

  public static final int ID_7F0A0410 = 2131362832;

  public static final int ID_7F0A0486 = 2131362950;

  public static final int ID_7F0A00D0 = 2131362000;

  public static final int ID_7F0A0172 = 2131362162;

  public static final int ID_7F0A0205 = 2131362309;

  public static final int ID_7F0A02B0 = 2131362480;

  public static final int ID_7F0A0308 = 2131362568;

  public static final int ID_7F0A036C = 2131362668;

  public static final int ID_7F0A041C = 2131362844;

  public static final int ID_7F0A0487 = 2131362951;

  /**
   * 2131361797 is the smallest literal in the ID_ block. The largest is 2131363003 (ID_7F0A04BB),
   * so the whole block spans 1206. That top value leaves 2147483647 - 2131363003 = 16120644 before
   * the int limit, so every literal fits in a signed int without overflow.
   */
  public static final int ID_7F0A0005 = 2131361797;

  public static final int ID_7F0A00D1 = 2131362001;

  public static final int ID_7F0A0173 = 2131362163;

  public static final int ID_7F0A0206 = 2131362310;

  public static final int ID_7F0A02B2 = 2131362482;

  public static final int ID_7F0A0309 = 2131362569;

  public static final int ID_7F0A036D = 2131362669;

  public static final int ID_7F0A041D = 2131362845;

  public static final int ID_7F0A0488 = 2131362952;

  public static final int ID_7F0A004A = 2131361866;

  public static final int ID_7F0A00D3 = 2131362003;

  public static final int ID_7F0A0175 = 2131362165;

  public static final int ID_7F0A0208 = 2131362312;

  public static final int ID_7F0A02B3 = 2131362483;

  public static final int ID_7F0A030A = 2131362570;

  public static final int ID_7F0A036E = 2131362670;

  public static final int ID_7F0A0420 = 2131362848;

  /**
   * 2131363000 here and 2131363001 in ID_7F0A04B9 are consecutive, but the next value in the block
   * is 2131363003. Adding one to an id therefore does not reliably give another declared id.
   */
  public static final int ID_7F0A04B8 = 2131363000;

  public static final int ID_7F0A004B = 2131361867;

  public static final int ID_7F0A00D4 = 2131362004;

  public static final int ID_7F0A0184 = 2131362180;

  public static final int ID_7F0A0209 = 2131362313;

  public static final int ID_7F0A02B4 = 2131362484;

  public static final int ID_7F0A030C = 2131362572;

  public static final int ID_7F0A036F = 2131362671;

  public static final int ID_7F0A0421 = 2131362849;

  public static final int ID_7F0A04B9 = 2131363001;

  public static final int ID_7F0A004C = 2131361868;

  public static final int ID_7F0A00D6 = 2131362006;

  public static final int ID_7F0A0199 = 2131362201;

  public static final int ID_7F0A020E = 2131362318;

  public static final int ID_7F0A02B5 = 2131362485;

  public static final int ID_7F0A030D = 2131362573;

  public static final int ID_7F0A0370 = 2131362672;

  public static final int ID_7F0A0422 = 2131362850;

  /**
   * Holds the largest literal in the ID_ block, 2131363003, which is 1206 above the smallest value
   * in ID_7F0A0005.
   */
  public static final int ID_7F0A04BB = 2131363003;

  public static final int ID_7F0A004D = 2131361869;

  public static final int ID_7F0A00D7 = 2131362007;

  public static final int ID_7F0A019A = 2131362202;

  public static final int ID_7F0A0212 = 2131362322;

  public static final int ID_7F0A02B6 = 2131362486;

  public static final int ID_7F0A030E = 2131362574;

  public static final int ID_7F0A0371 = 2131362673;

  public static final int ID_7F0A0423 = 2131362851;

  /**
   * From here the literal fields continue as before. Any new literal should stay below 2147483647,
   * because a larger decimal literal for an int does not compile.
   */
  public static final int ID_7F0A004E = 2131361870;

  public static final int ID_7F0A00D8 = 2131362008;

  public static final int ID_7F0A019B = 2131362203;

  public static final int ID_7F0A0213 = 2131362323;

  public static final int ID_7F0A02B7 = 2131362487;

  public static final int ID_7F0A030F = 2131362575;

  public static final int ID_7F0A0372 = 2131362674;

  public static final int ID_7F0A0424 = 2131362852;

  public static final int ID_7F0A004F = 2131361871;

  public static final int ID_7F0A00D9 = 2131362009;

  public static final int ID_7F0A019C = 2131362204;

  public static final int ID_7F0A021B = 2131362331;

  public static final int ID_7F0A02B9 = 2131362489;

  public static final int ID_7F0A031A = 2131362586;

  public static final int ID_7F0A0373 = 2131362675;

  public static final int ID_7F0A042F = 2131362863;

  public static final int ID_7F0A0050 = 2131361872;

  public static final int ID_7F0A00DA = 2131362010;

  public static final int ID_7F0A019D = 2131362205;

  public static final int ID_7F0A021F = 2131362335;

  public static final int ID_7F0A02BA = 2131362490;

  public static final int ID_7F0A031B = 2131362587;

  public static final int ID_7F0A0374 = 2131362676;

  public static final int ID_7F0A0430 = 2131362864;

  public static final int ID_7F0A0052 = 2131361874;

  public static final int ID_7F0A00E0 = 2131362016;

  public static final int ID_7F0A019E = 2131362206;

  public static final int ID_7F0A0220 = 2131362336;

  public static final int ID_7F0A02BC = 2131362492;

  public static final int ID_7F0A031C = 2131362588;

  public static final int ID_7F0A0375 = 2131362677;

  public static final int ID_7F0A0431 = 2131362865;

  public static final int ID_7F0A0054 = 2131361876;

  public static final int ID_7F0A00E1 = 2131362017;

  public static final int ID_7F0A01A4 = 2131362212;

  public static final int ID_7F0A0221 = 2131362337;

  public static final int ID_7F0A02BD = 2131362493;

  public static final int ID_7F0A031D = 2131362589;

  public static final int ID_7F0A0376 = 2131362678;

  public static final int ID_7F0A0434 = 2131362868;

  public static final int ID_7F0A0056 = 2131361878;

  public static final int ID_7F0A00E6 = 2131362022;

  public static final int ID_7F0A01A5 = 2131362213;

  public static final int ID_7F0A0222 = 2131362338;

  public static final int ID_7F0A02BE = 2131362494;

  public static final int ID_7F0A031E = 2131362590;

  public static final int ID_7F0A0377 = 2131362679;

  public static final int ID_7F0A043A = 2131362874;

  public static final int ID_7F0A0058 = 2131361880;

  public static final int ID_7F0A00E9 = 2131362025;

  public static final int ID_7F0A01A6 = 2131362214;

  public static final int ID_7F0A0225 = 2131362341;

  public static final int ID_7F0A02C3 = 2131362499;

  public static final int ID_7F0A0321 = 2131362593;

  public static final int ID_7F0A0378 = 2131362680;

  public static final int ID_7F0A0442 = 2131362882;

  public static final int ID_7F0A005F = 2131361887;

  public static final int ID_7F0A00EB = 2131362027;

  public static final int ID_7F0A01A7 = 2131362215;

  public static final int ID_7F0A0226 = 2131362342;

  public static final int ID_7F0A02C5 = 2131362501;

  public static final int ID_7F0A0322 = 2131362594;

  public static final int ID_7F0A0379 = 2131362681;

  public static final int ID_7F0A0443 = 2131362883;

  public static final int ID_7F0A0062 = 2131361890;

  public static final int ID_7F0A00EC = 2131362028;

  public static final int ID_7F0A01A8 = 2131362216;

  public static final int ID_7F0A0249 = 2131362377;

  public static final int ID_7F0A02C6 = 2131362502;

  public static final int ID_7F0A0324 = 2131362596;

  public static final int ID_7F0A037A = 2131362682;

  public static final int ID_7F0A0445 = 2131362885;

  public static final int ID_7F0A0063 = 2131361891;

  public static final int ID_7F0A00EF = 2131362031;

  public static final int ID_7F0A01A9 = 2131362217;

  public static final int ID_7F0A024C = 2131362380;

  public static final int ID_7F0A02C7 = 2131362503;

  public static final int ID_7F0A0325 = 2131362597;

  public static final int ID_7F0A0389 = 2131362697;

  public static final int ID_7F0A0448 = 2131362888;

  public static final int ID_7F0A006A = 2131361898;

  public static final int ID_7F0A00F3 = 2131362035;

  public static final int ID_7F0A01AA = 2131362218;

  public static final int ID_7F0A0252 = 2131362386;

  public static final int ID_7F0A02C8 = 2131362504;

  public static final int ID_7F0A0326 = 2131362598;

  public static final int ID_7F0A038E = 2131362702;

  public static final int ID_7F0A0449 = 2131362889;

  public static final int ID_7F0A006B = 2131361899;

  public static final int ID_7F0A00F4 = 2131362036;

  public static final int ID_7F0A01AB = 2131362219;

  public static final int ID_7F0A0253 = 2131362387;

  public static final int ID_7F0A02CB = 2131362507;

  public static final int ID_7F0A0327 = 2131362599;

  public static final int ID_7F0A0390 = 2131362704;

  public static final int ID_7F0A044B = 2131362891;

  public static final int ID_7F0A006C = 2131361900;

  public static final int ID_7F0A00F6 = 2131362038;

  public static final int ID_7F0A01AC = 2131362220;

  public static final int ID_7F0A0255 = 2131362389;

  public static final int ID_7F0A02CC = 2131362508;

  public static final int ID_7F0A032A = 2131362602;

  public static final int ID_7F0A0393 = 2131362707;

  public static final int ID_7F0A044C = 2131362892;

  public static final int ID_7F0A006D = 2131361901;

  public static final int ID_7F0A00FE = 2131362046;

  public static final int ID_7F0A01AD = 2131362221;

  public static final int ID_7F0A0256 = 2131362390;

  public static final int ID_7F0A02CD = 2131362509;

  public static final int ID_7F0A032C = 2131362604;

  public static final int ID_7F0A0397 = 2131362711;

  public static final int ID_7F0A044E = 2131362894;

  public static final int ID_7F0A006E = 2131361902;

  public static final int ID_7F0A0102 = 2131362050;

  public static final int ID_7F0A01AE = 2131362222;

  public static final int ID_7F0A025A = 2131362394;

  public static final int ID_7F0A02CE = 2131362510;

  public static final int ID_7F0A032D = 2131362605;

  public static final int ID_7F0A03A9 = 2131362729;

  public static final int ID_7F0A044F = 2131362895;

  public static final int ID_7F0A0074 = 2131361908;

  public static final int ID_7F0A0103 = 2131362051;

  public static final int ID_7F0A01AF = 2131362223;

  public static final int ID_7F0A0261 = 2131362401;

  public static final int ID_7F0A02CF = 2131362511;

  public static final int ID_7F0A032F = 2131362607;

  public static final int ID_7F0A03AC = 2131362732;

  public static final int ID_7F0A0451 = 2131362897;

  public static final int ID_7F0A007A = 2131361914;

  public static final int ID_7F0A0108 = 2131362056;

  public static final int ID_7F0A01B0 = 2131362224;

  public static final int ID_7F0A0264 = 2131362404;

  public static final int ID_7F0A02D0 = 2131362512;

  public static final int ID_7F0A0330 = 2131362608;

  public static final int ID_7F0A03AD = 2131362733;

  public static final int ID_7F0A0452 = 2131362898;

  public static final int ID_7F0A007B = 2131361915;

  public static final int ID_7F0A010B = 2131362059;

  public static final int ID_7F0A01B1 = 2131362225;

  public static final int ID_7F0A0268 = 2131362408;

  public static final int ID_7F0A02D4 = 2131362516;

  public static final int ID_7F0A0332 = 2131362610;

  public static final int ID_7F0A03AE = 2131362734;

  public static final int ID_7F0A0454 = 2131362900;

  public static final int ID_7F0A007D = 2131361917;

  public static final int ID_7F0A010D = 2131362061;

  public static final int ID_7F0A01B2 = 2131362226;

  public static final int ID_7F0A026A = 2131362410;

  public static final int ID_7F0A02D5 = 2131362517;

  public static final int ID_7F0A0334 = 2131362612;

  public static final int ID_7F0A03B1 = 2131362737;

  public static final int ID_7F0A0456 = 2131362902;

  public static final int ID_7F0A007E = 2131361918;

  public static final int ID_7F0A010F = 2131362063;

  public static final int ID_7F0A01B3 = 2131362227;

  public static final int ID_7F0A026B = 2131362411;

  public static final int ID_7F0A02D6 = 2131362518;

  public static final int ID_7F0A0335 = 2131362613;

  public static final int ID_7F0A03B3 = 2131362739;

  public static final int ID_7F0A0457 = 2131362903;

  public static final int ID_7F0A007F = 2131361919;

  public static final int ID_7F0A0111 = 2131362065;

  public static final int ID_7F0A01BB = 2131362235;

  public static final int ID_7F0A026D = 2131362413;

  public static final int ID_7F0A02D7 = 2131362519;

  public static final int ID_7F0A0338 = 2131362616;

  public static final int ID_7F0A03B4 = 2131362740;

  public static final int ID_7F0A0458 = 2131362904;

  // Named view ids the screens read. Each one is the app's R.id value; where the code reads one
  // view under two names (a view finding itself, or a child shared by two include views), the
  // name points at the id the layout gives that view.
  public static final int address1 = net.dalsafen.pricetarandroid.R.id.address1;
  /**
   * The named fields appear in ASCII order of field name, with uppercase letters and digits before
   * underscore and lowercase. For example, addressSourceSwitch comes before address_switch.
   * Keeping that order makes duplicates and near-duplicates easy to spot.
   */
  public static final int address2 = net.dalsafen.pricetarandroid.R.id.address2;
  /**
   * address2 to address4, together with address1 above, each copy a separate R.id field. Code that
   * fills all four lines has to name each constant, because no array or index maps a number to one
   * of them.
   */
  public static final int address3 = net.dalsafen.pricetarandroid.R.id.address3;
  public static final int address4 = net.dalsafen.pricetarandroid.R.id.address4;
  /**
   * addressSourceSwitch and address_switch differ only in spelling style, yet each copies its own
   * R.id entry. Whether they hold equal numbers depends on the R class, not on anything here.
   */
  public static final int addressSourceSwitch = net.dalsafen.pricetarandroid.R.id.addressSourceSwitch;
  public static final int address_switch = net.dalsafen.pricetarandroid.R.id.address_switch;
  public static final int already_exhibited_status = net.dalsafen.pricetarandroid.R.id.already_exhibited_status;
  public static final int amazonOrderIdText = net.dalsafen.pricetarandroid.R.id.amazonOrderIdText;
  public static final int amountText = net.dalsafen.pricetarandroid.R.id.amountText;
  public static final int approvalButton = net.dalsafen.pricetarandroid.R.id.approvalButton;
  public static final int backButton = net.dalsafen.pricetarandroid.R.id.backButton;
  public static final int basicStateSpinner = net.dalsafen.pricetarandroid.R.id.basicStateSpinner;
  public static final int brakeSpinner = net.dalsafen.pricetarandroid.R.id.brakeSpinner;
  public static final int brakeTitle = net.dalsafen.pricetarandroid.R.id.brakeTitle;
  /**
   * Reads R.id.buttonClose even though the field is named buttonCancel, so findViewById with
   * buttonCancel returns the view the layout calls buttonClose. If that layout id is renamed, this
   * line stops compiling.
   */
  public static final int buttonCancel = net.dalsafen.pricetarandroid.R.id.buttonClose;
  public static final int buttonRegister = net.dalsafen.pricetarandroid.R.id.buttonRegister;
  public static final int buyAmazonWithCartButton = net.dalsafen.pricetarandroid.R.id.buyAmazonWithCartButton;
  /**
   * cancelButton copies R.id.cancelButton, a different R.id entry from the buttonClose entry
   * behind buttonCancel. Mixing up the two names finds a different view.
   */
  public static final int cancelButton = net.dalsafen.pricetarandroid.R.id.cancelButton;
  /**
   * The _research suffix marks a second R.id entry alongside cart_price_flag_fba0. The two fields
   * copy different R.id names, so code filling both variants must use each one.
   */
  public static final int cart_price_flag_fba0 = net.dalsafen.pricetarandroid.R.id.cart_price_flag_fba0;
  public static final int cart_price_flag_fba0_research = net.dalsafen.pricetarandroid.R.id.cart_price_flag_fba0_research;
  /**
   * changeCostClose and costCardClose both copy R.id.changeCostClose. A test of view.getId()
   * against either name gives the same answer, and in an if-else chain on both, only the first
   * branch can run.
   */
  public static final int changeCostClose = net.dalsafen.pricetarandroid.R.id.changeCostClose;
  /**
   * changeCostEditText and costInput both copy R.id.changeCostEditText, so either name finds the
   * same input view.
   */
  public static final int changeCostEditText = net.dalsafen.pricetarandroid.R.id.changeCostEditText;
  public static final int chart_image_view = net.dalsafen.pricetarandroid.R.id.chart_image_view;
  public static final int closeButton = net.dalsafen.pricetarandroid.R.id.closeButton;
  public static final int combinedChart = net.dalsafen.pricetarandroid.R.id.combinedChart;
  /**
   * companyKana and companyName copy the camelCase R.id entries. company_kana and company_name
   * below copy the snake_case ones. Each field follows its own layout id.
   */
  public static final int companyKana = net.dalsafen.pricetarandroid.R.id.companyKana;
  public static final int companyName = net.dalsafen.pricetarandroid.R.id.companyName;
  public static final int company_kana = net.dalsafen.pricetarandroid.R.id.company_kana;
  public static final int company_name = net.dalsafen.pricetarandroid.R.id.company_name;
  /**
   * The condition fields below (conditionNoteEditText, conditionSpinner, conditionsLabel,
   * conditionsLayout) each copy the R.id entry of the same name, with no aliasing.
   */
  public static final int conditionNoteEditText = net.dalsafen.pricetarandroid.R.id.conditionNoteEditText;
  public static final int conditionSpinner = net.dalsafen.pricetarandroid.R.id.conditionSpinner;
  public static final int conditionsLabel = net.dalsafen.pricetarandroid.R.id.conditionsLabel;
  public static final int conditionsLayout = net.dalsafen.pricetarandroid.R.id.conditionsLayout;
  public static final int confirmButton = net.dalsafen.pricetarandroid.R.id.confirmButton;
  /**
   * Shares R.id.changeCostClose with changeCostClose, so a click handler keyed on view ids cannot
   * tell the two names apart.
   */
  public static final int costCardClose = net.dalsafen.pricetarandroid.R.id.changeCostClose;
  /**
   * Shares R.id.changeCostEditText with changeCostEditText. Reading text through either name reads
   * the same field.
   */
  public static final int costInput = net.dalsafen.pricetarandroid.R.id.changeCostEditText;
  /**
   * costSubmitButton copies its own R.id entry. Unlike the close button and input above, it has no
   * second name.
   */
  public static final int costSubmitButton = net.dalsafen.pricetarandroid.R.id.costSubmitButton;
  public static final int count_text = net.dalsafen.pricetarandroid.R.id.count_text;
  public static final int courierNameText = net.dalsafen.pricetarandroid.R.id.courierNameText;
  public static final int courierService = net.dalsafen.pricetarandroid.R.id.courierService;
  public static final int courierServiceSelect = net.dalsafen.pricetarandroid.R.id.courierServiceSelect;
  public static final int createdText = net.dalsafen.pricetarandroid.R.id.createdText;
  /**
   * customModeValueView and includeCustomModeValueView both copy R.id.customModeValueView, so the
   * include name and the inner name find the same view.
   */
  public static final int customModeValueView = net.dalsafen.pricetarandroid.R.id.customModeValueView;
  public static final int customModeView = net.dalsafen.pricetarandroid.R.id.customModeView;
  public static final int dayOrderContainer = net.dalsafen.pricetarandroid.R.id.dayOrderContainer;
  public static final int depthInput = net.dalsafen.pricetarandroid.R.id.depthInput;
  public static final int diagnosisLayout = net.dalsafen.pricetarandroid.R.id.diagnosisLayout;
  /**
   * divisionKana and divisionName, and the snake_case division_kana and division_name, follow the
   * same two-spelling pattern as the company fields.
   */
  public static final int divisionKana = net.dalsafen.pricetarandroid.R.id.divisionKana;
  public static final int divisionName = net.dalsafen.pricetarandroid.R.id.divisionName;
  public static final int division_kana = net.dalsafen.pricetarandroid.R.id.division_kana;
  public static final int division_name = net.dalsafen.pricetarandroid.R.id.division_name;
  /**
   * emailAddress and email_address copy two separately named R.id entries, following the same
   * two-spelling pattern as the name and company fields.
   */
  public static final int emailAddress = net.dalsafen.pricetarandroid.R.id.emailAddress;
  public static final int email_address = net.dalsafen.pricetarandroid.R.id.email_address;
  public static final int emptyInventoryTextView = net.dalsafen.pricetarandroid.R.id.emptyInventoryTextView;
  public static final int exhibitModeSpinner = net.dalsafen.pricetarandroid.R.id.exhibitModeSpinner;
  public static final int expand_toggle_image_view = net.dalsafen.pricetarandroid.R.id.expand_toggle_image_view;
  public static final int extraPanel = net.dalsafen.pricetarandroid.R.id.extraPanel;
  public static final int extraTitle = net.dalsafen.pricetarandroid.R.id.extraTitle;
  /**
   * firstKana, firstName, lastKana and lastName each have a snake_case twin (first_kana,
   * first_name, last_kana, last_name). Every field copies the R.id entry with exactly its own
   * spelling.
   */
  public static final int firstKana = net.dalsafen.pricetarandroid.R.id.firstKana;
  public static final int firstName = net.dalsafen.pricetarandroid.R.id.firstName;
  public static final int first_kana = net.dalsafen.pricetarandroid.R.id.first_kana;
  public static final int first_name = net.dalsafen.pricetarandroid.R.id.first_name;
  public static final int formContainer = net.dalsafen.pricetarandroid.R.id.formContainer;
  /**
   * The formRow fields describe one form row. formRowCheckbox, formRowTitle and formRowUnit copy
   * R.id entries with matching names, while formRowEditText does not.
   */
  public static final int formRowCheckbox = net.dalsafen.pricetarandroid.R.id.formRowCheckbox;
  /**
   * formRowEditText copies R.id.value, so the edit text in a form row is found under the layout id
   * value. Renaming that layout id breaks this line.
   */
  public static final int formRowEditText = net.dalsafen.pricetarandroid.R.id.value;
  /**
   * formRowTitle and label (further down) both copy R.id.formRowTitle, so either name finds the
   * row's title view.
   */
  public static final int formRowTitle = net.dalsafen.pricetarandroid.R.id.formRowTitle;
  public static final int formRowUnit = net.dalsafen.pricetarandroid.R.id.formRowUnit;
  /**
   * genreIcon, genreNameText and genreRankingText each come in three numbered slots, 1 to 3. A
   * fourth slot would need its own R.id entry and its own field here.
   */
  public static final int genreIcon1 = net.dalsafen.pricetarandroid.R.id.genreIcon1;
  public static final int genreIcon2 = net.dalsafen.pricetarandroid.R.id.genreIcon2;
  public static final int genreIcon3 = net.dalsafen.pricetarandroid.R.id.genreIcon3;
  public static final int genreNameText1 = net.dalsafen.pricetarandroid.R.id.genreNameText1;
  public static final int genreNameText2 = net.dalsafen.pricetarandroid.R.id.genreNameText2;
  public static final int genreNameText3 = net.dalsafen.pricetarandroid.R.id.genreNameText3;
  public static final int genreRankingText1 = net.dalsafen.pricetarandroid.R.id.genreRankingText1;
  public static final int genreRankingText2 = net.dalsafen.pricetarandroid.R.id.genreRankingText2;
  public static final int genreRankingText3 = net.dalsafen.pricetarandroid.R.id.genreRankingText3;
  public static final int graphContainer = net.dalsafen.pricetarandroid.R.id.graphContainer;
  public static final int heightInput = net.dalsafen.pricetarandroid.R.id.heightInput;
  public static final int ignoreAmazonSpinner = net.dalsafen.pricetarandroid.R.id.ignoreAmazonSpinner;
  /**
   * includeChangeCostView copies its own R.id entry, unlike the other include fields below that
   * read a differently named entry.
   */
  public static final int includeChangeCostView = net.dalsafen.pricetarandroid.R.id.includeChangeCostView;
  /**
   * includeChangeNoticeValueView copies R.id.rule_change_form, so the include container is found
   * under that layout id and not under its field name.
   */
  public static final int includeChangeNoticeValueView = net.dalsafen.pricetarandroid.R.id.rule_change_form;
  /**
   * Same number as customModeValueView above, because both copy R.id.customModeValueView.
   */
  public static final int includeCustomModeValueView = net.dalsafen.pricetarandroid.R.id.customModeValueView;
  /**
   * includeShipmentToAddressView and includeShippingAddressView each copy their own R.id entry of
   * the same name.
   */
  public static final int includeShipmentToAddressView = net.dalsafen.pricetarandroid.R.id.includeShipmentToAddressView;
  public static final int includeShippingAddressView = net.dalsafen.pricetarandroid.R.id.includeShippingAddressView;
  /**
   * includeShippingTrackingNumberView copies R.id.view_include_shipping_tracking_number, so the
   * camelCase field name maps to a snake_case layout id.
   */
  public static final int includeShippingTrackingNumberView = net.dalsafen.pricetarandroid.R.id.view_include_shipping_tracking_number;
  /**
   * The information_ fields each copy the matching R.id entry. Unlike the form fields, these come
   * in one snake_case spelling with no camelCase twin.
   */
  public static final int information_address_line_text_view = net.dalsafen.pricetarandroid.R.id.information_address_line_text_view;
  public static final int information_city_text_view = net.dalsafen.pricetarandroid.R.id.information_city_text_view;
  public static final int information_country_code_text_view = net.dalsafen.pricetarandroid.R.id.information_country_code_text_view;
  public static final int information_name_text_view = net.dalsafen.pricetarandroid.R.id.information_name_text_view;
  public static final int information_phone_number_label = net.dalsafen.pricetarandroid.R.id.information_phone_number_label;
  public static final int information_phone_number_text_view = net.dalsafen.pricetarandroid.R.id.information_phone_number_text_view;
  public static final int information_postal_code_text_view = net.dalsafen.pricetarandroid.R.id.information_postal_code_text_view;
  public static final int information_select_jp_text_view = net.dalsafen.pricetarandroid.R.id.information_select_jp_text_view;
  /**
   * inventoryListView and inventory_list copy two separate R.id entries, so they can name
   * different list views.
   */
  public static final int inventoryListView = net.dalsafen.pricetarandroid.R.id.inventoryListView;
  public static final int inventory_list = net.dalsafen.pricetarandroid.R.id.inventory_list;
  public static final int inventory_panel = net.dalsafen.pricetarandroid.R.id.inventory_panel;
  public static final int invoiceText = net.dalsafen.pricetarandroid.R.id.invoiceText;
  /**
   * isAmazonSpinner, isAmazonTitle, isDefaultSpinner and isDefaultTitle come in spinner and title
   * pairs, each with its own R.id entry.
   */
  public static final int isAmazonSpinner = net.dalsafen.pricetarandroid.R.id.isAmazonSpinner;
  public static final int isAmazonTitle = net.dalsafen.pricetarandroid.R.id.isAmazonTitle;
  public static final int isDefaultSpinner = net.dalsafen.pricetarandroid.R.id.isDefaultSpinner;
  public static final int isDefaultTitle = net.dalsafen.pricetarandroid.R.id.isDefaultTitle;
  public static final int itemImage = net.dalsafen.pricetarandroid.R.id.itemImage;
  public static final int itemQuantity = net.dalsafen.pricetarandroid.R.id.itemQuantity;
  public static final int itemTitle = net.dalsafen.pricetarandroid.R.id.itemTitle;
  /**
   * items_segment and items_segment_research, like type_segment and its _research twin, copy
   * separate R.id entries for the two variants of the same control.
   */
  public static final int items_segment = net.dalsafen.pricetarandroid.R.id.items_segment;
  public static final int items_segment_research = net.dalsafen.pricetarandroid.R.id.items_segment_research;
  /**
   * label copies R.id.formRowTitle, the same source as formRowTitle, so code that reads label in a
   * form row gets the row title view.
   */
  public static final int label = net.dalsafen.pricetarandroid.R.id.formRowTitle;
  public static final int labelGrid = net.dalsafen.pricetarandroid.R.id.labelGrid;
  public static final int labelUriage = net.dalsafen.pricetarandroid.R.id.labelUriage;
  public static final int large_item_status = net.dalsafen.pricetarandroid.R.id.large_item_status;
  public static final int lastKana = net.dalsafen.pricetarandroid.R.id.lastKana;
  public static final int lastName = net.dalsafen.pricetarandroid.R.id.lastName;
  public static final int last_kana = net.dalsafen.pricetarandroid.R.id.last_kana;
  public static final int last_name = net.dalsafen.pricetarandroid.R.id.last_name;
  public static final int ledgerListView = net.dalsafen.pricetarandroid.R.id.ledgerListView;
  /**
   * listItems copies R.id.listView, the same entry as listView on the next line, so both names
   * find one list.
   */
  public static final int listItems = net.dalsafen.pricetarandroid.R.id.listView;
  /**
   * Shares its number with listItems. Code branching on view ids has to treat the two names as one
   * case.
   */
  public static final int listView = net.dalsafen.pricetarandroid.R.id.listView;
  public static final int loginButton = net.dalsafen.pricetarandroid.R.id.loginButton;
  public static final int loginIdInput = net.dalsafen.pricetarandroid.R.id.loginIdInput;
  public static final int main_image_view = net.dalsafen.pricetarandroid.R.id.main_image_view;
  public static final int memoEditText = net.dalsafen.pricetarandroid.R.id.memoEditText;
  public static final int nameTitle = net.dalsafen.pricetarandroid.R.id.nameTitle;
  public static final int newConditionsLayout = net.dalsafen.pricetarandroid.R.id.newConditionsLayout;
  /**
   * new_price_fba0 and new_price_fba0_research are separate R.id entries. The commission fields
   * for fba0 and fba1 each copy their own entry as well.
   */
  public static final int new_price_fba0 = net.dalsafen.pricetarandroid.R.id.new_price_fba0;
  public static final int new_price_fba0_commission = net.dalsafen.pricetarandroid.R.id.new_price_fba0_commission;
  public static final int new_price_fba0_research = net.dalsafen.pricetarandroid.R.id.new_price_fba0_research;
  public static final int new_price_fba1_commission = net.dalsafen.pricetarandroid.R.id.new_price_fba1_commission;
  public static final int nextButton = net.dalsafen.pricetarandroid.R.id.nextButton;
  public static final int notEligibleText = net.dalsafen.pricetarandroid.R.id.notEligibleText;
  public static final int noticeRuleView = net.dalsafen.pricetarandroid.R.id.noticeRuleView;
  public static final int numberOfBoxText = net.dalsafen.pricetarandroid.R.id.numberOfBoxText;
  /**
   * ocrButton and ocr_capture_button are two distinct R.id entries, not two spellings of the same
   * id.
   */
  public static final int ocrButton = net.dalsafen.pricetarandroid.R.id.ocrButton;
  public static final int ocr_capture_button = net.dalsafen.pricetarandroid.R.id.ocr_capture_button;
  public static final int orderItemListView = net.dalsafen.pricetarandroid.R.id.orderItemListView;
  public static final int otherConditionsLayout = net.dalsafen.pricetarandroid.R.id.otherConditionsLayout;
  public static final int passwordInput = net.dalsafen.pricetarandroid.R.id.passwordInput;
  public static final int plannedShukaDateText = net.dalsafen.pricetarandroid.R.id.plannedShukaDateText;
  public static final int plannedShukaTimeText = net.dalsafen.pricetarandroid.R.id.plannedShukaTimeText;
  public static final int pointSpinner = net.dalsafen.pricetarandroid.R.id.pointSpinner;
  public static final int priceMoveSpinner = net.dalsafen.pricetarandroid.R.id.priceMoveSpinner;
  /**
   * price_flag_up_fba0 and its _research twin copy separate R.id entries, matching the _research
   * pattern of the cart and new price fields.
   */
  public static final int price_flag_up_fba0 = net.dalsafen.pricetarandroid.R.id.price_flag_up_fba0;
  public static final int price_flag_up_fba0_research = net.dalsafen.pricetarandroid.R.id.price_flag_up_fba0_research;
  public static final int product_code = net.dalsafen.pricetarandroid.R.id.product_code;
  public static final int product_history_image_view = net.dalsafen.pricetarandroid.R.id.product_history_image_view;
  public static final int progressBar = net.dalsafen.pricetarandroid.R.id.progressBar;
  public static final int progressTab = net.dalsafen.pricetarandroid.R.id.progressTab;
  public static final int purchasedItemsList = net.dalsafen.pricetarandroid.R.id.purchasedItemsList;
  public static final int radarChart = net.dalsafen.pricetarandroid.R.id.radarChart;
  public static final int rank_disclaimer_text_view = net.dalsafen.pricetarandroid.R.id.rank_disclaimer_text_view;
  /**
   * The rank_ fields copy snake_case R.id entries, while rankingLayout, rankingTotalLabel and
   * rankingTotalText use camelCase. Each spelling has to match its own layout id.
   */
  public static final int rank_icon_image = net.dalsafen.pricetarandroid.R.id.rank_icon_image;
  public static final int rank_label_str = net.dalsafen.pricetarandroid.R.id.rank_label_str;
  public static final int rank_str_text = net.dalsafen.pricetarandroid.R.id.rank_str_text;
  public static final int rankingLayout = net.dalsafen.pricetarandroid.R.id.rankingLayout;
  public static final int rankingTotalLabel = net.dalsafen.pricetarandroid.R.id.rankingTotalLabel;
  public static final int rankingTotalText = net.dalsafen.pricetarandroid.R.id.rankingTotalText;
  public static final int reminderButton = net.dalsafen.pricetarandroid.R.id.reminderButton;
  public static final int requiredLabel = net.dalsafen.pricetarandroid.R.id.requiredLabel;
  public static final int resetTrackingText = net.dalsafen.pricetarandroid.R.id.resetTrackingText;
  public static final int restriction_title_text_view = net.dalsafen.pricetarandroid.R.id.restriction_title_text_view;
  public static final int rivalSpinner = net.dalsafen.pricetarandroid.R.id.rivalSpinner;
  public static final int salesTrendsContainer = net.dalsafen.pricetarandroid.R.id.salesTrendsContainer;
  public static final int sales_rank_label = net.dalsafen.pricetarandroid.R.id.sales_rank_label;
  /**
   * saveButton copies R.id.btn_confirm, not an entry named saveButton. It is separate from
   * confirmButton, which copies R.id.confirmButton, so the two names can find different buttons.
   */
  public static final int saveButton = net.dalsafen.pricetarandroid.R.id.btn_confirm;
  /**
   * saveTrackingText, showTrackingText and resetTrackingText each copy the R.id entry of the same
   * name.
   */
  public static final int saveTrackingText = net.dalsafen.pricetarandroid.R.id.saveTrackingText;
  public static final int searchQueryView = net.dalsafen.pricetarandroid.R.id.searchQueryView;
  /**
   * search_edit_text copies R.id.searchEditText, so the snake_case field reads a camelCase layout
   * id. search_title_text on the next line, by contrast, copies an entry with the same spelling.
   */
  public static final int search_edit_text = net.dalsafen.pricetarandroid.R.id.searchEditText;
  public static final int search_title_text = net.dalsafen.pricetarandroid.R.id.search_title_text;
  public static final int selectedDateLabel = net.dalsafen.pricetarandroid.R.id.selectedDateLabel;
  public static final int shareButton = net.dalsafen.pricetarandroid.R.id.shareButton;
  /**
   * shipmentRecyclerView and shipmentSwipeRefreshLayout each copy their own R.id entry. The
   * general swipeRefreshLayout further down is a separate entry from the shipment one.
   */
  public static final int shipmentRecyclerView = net.dalsafen.pricetarandroid.R.id.shipmentRecyclerView;
  public static final int shipmentSwipeRefreshLayout = net.dalsafen.pricetarandroid.R.id.shipmentSwipeRefreshLayout;
  public static final int shipperAddressText = net.dalsafen.pricetarandroid.R.id.shipperAddressText;
  public static final int shippingAddress = net.dalsafen.pricetarandroid.R.id.shippingAddress;
  public static final int shippingAddressButton = net.dalsafen.pricetarandroid.R.id.shippingAddressButton;
  public static final int shippingCharge = net.dalsafen.pricetarandroid.R.id.shippingCharge;
  public static final int shippingRateText = net.dalsafen.pricetarandroid.R.id.shippingRateText;
  public static final int showTrackingText = net.dalsafen.pricetarandroid.R.id.showTrackingText;
  /**
   * The size fields (sizeLayout, sizeName, sizePanel, sizeSelect, sizeText) each copy the R.id
   * entry of the same name, with no aliases.
   */
  public static final int sizeLayout = net.dalsafen.pricetarandroid.R.id.sizeLayout;
  public static final int sizeName = net.dalsafen.pricetarandroid.R.id.sizeName;
  public static final int sizePanel = net.dalsafen.pricetarandroid.R.id.sizePanel;
  public static final int sizeSelect = net.dalsafen.pricetarandroid.R.id.sizeSelect;
  public static final int sizeText = net.dalsafen.pricetarandroid.R.id.sizeText;
  public static final int small_and_light_status = net.dalsafen.pricetarandroid.R.id.small_and_light_status;
  public static final int statusActionButton = net.dalsafen.pricetarandroid.R.id.statusActionButton;
  public static final int statusText = net.dalsafen.pricetarandroid.R.id.statusText;
  public static final int stockButton = net.dalsafen.pricetarandroid.R.id.stockButton;
  public static final int submitButton = net.dalsafen.pricetarandroid.R.id.submitButton;
  public static final int swipeRefreshLayout = net.dalsafen.pricetarandroid.R.id.swipeRefreshLayout;
  public static final int tel = net.dalsafen.pricetarandroid.R.id.tel;
  public static final int titleGraphDate = net.dalsafen.pricetarandroid.R.id.titleGraphDate;
  public static final int titleText = net.dalsafen.pricetarandroid.R.id.titleText;
  public static final int title_text_view = net.dalsafen.pricetarandroid.R.id.title_text_view;
  public static final int toolbar_back_button = net.dalsafen.pricetarandroid.R.id.toolbar_back_button;
  public static final int totalCostLabel = net.dalsafen.pricetarandroid.R.id.totalCostLabel;
  public static final int totalNumberLabel = net.dalsafen.pricetarandroid.R.id.totalNumberLabel;
  public static final int totalPriceLabel = net.dalsafen.pricetarandroid.R.id.totalPriceLabel;
  /**
   * trackingCancelButton and trackingSubmitButton copy their own R.id entries, separate from
   * cancelButton and submitButton above.
   */
  public static final int trackingCancelButton = net.dalsafen.pricetarandroid.R.id.trackingCancelButton;
  public static final int trackingSubmitButton = net.dalsafen.pricetarandroid.R.id.trackingSubmitButton;
  public static final int trophyImage = net.dalsafen.pricetarandroid.R.id.trophyImage;
  public static final int turnoverRateChart = net.dalsafen.pricetarandroid.R.id.turnoverRateChart;
  public static final int type_segment = net.dalsafen.pricetarandroid.R.id.type_segment;
  public static final int type_segment_research = net.dalsafen.pricetarandroid.R.id.type_segment_research;
  /**
   * used_fba0_commission and used_fba1_commission mirror the new_price commission fields. Each
   * copies its own R.id entry.
   */
  public static final int used_fba0_commission = net.dalsafen.pricetarandroid.R.id.used_fba0_commission;
  public static final int used_fba1_commission = net.dalsafen.pricetarandroid.R.id.used_fba1_commission;
  public static final int userBlock = net.dalsafen.pricetarandroid.R.id.userBlock;
  public static final int userFeatureText = net.dalsafen.pricetarandroid.R.id.userFeatureText;
  public static final int userTitleText = net.dalsafen.pricetarandroid.R.id.userTitleText;
  /**
   * valueEditText, valueSave, valueTitle and valueUnit copy R.id entries separate from the formRow
   * fields. In particular, valueEditText is not R.id.value, the entry behind formRowEditText.
   */
  public static final int valueEditText = net.dalsafen.pricetarandroid.R.id.valueEditText;
  public static final int valueSave = net.dalsafen.pricetarandroid.R.id.valueSave;
  public static final int valueTitle = net.dalsafen.pricetarandroid.R.id.valueTitle;
  public static final int valueUnit = net.dalsafen.pricetarandroid.R.id.valueUnit;
  public static final int viewPager = net.dalsafen.pricetarandroid.R.id.viewPager;
  public static final int weightInput = net.dalsafen.pricetarandroid.R.id.weightInput;
  public static final int widthInput = net.dalsafen.pricetarandroid.R.id.widthInput;
  /**
   * zipCode and zip_code copy two separately spelled R.id entries, the same two-spelling pattern
   * as the name, kana, division and email fields.
   */
  public static final int zipCode = net.dalsafen.pricetarandroid.R.id.zipCode;
  public static final int zip_code = net.dalsafen.pricetarandroid.R.id.zip_code;
}
