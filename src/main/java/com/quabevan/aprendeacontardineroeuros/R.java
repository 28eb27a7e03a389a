package com.quabevan.aprendeacontardineroeuros;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int abrigo=0x7f020000;
        public static final int ahorrado=0x7f020001;
        public static final int avion=0x7f020002;
        public static final int b10=0x7f020003;
        public static final int b100=0x7f020004;
        public static final int b20=0x7f020005;
        public static final int b200=0x7f020006;
        public static final int b5=0x7f020007;
        public static final int b50=0x7f020008;
        public static final int balon=0x7f020009;
        public static final int billetesblokeado=0x7f02000a;
        public static final int billetesdesblokeados=0x7f02000b;
        public static final int bolanieve=0x7f02000c;
        public static final int caja=0x7f02000d;
        public static final int calcetin=0x7f02000e;
        public static final int caramelo=0x7f02000f;
        public static final int chupachups=0x7f020010;
        public static final int cincocents=0x7f020011;
        public static final int cinquenta=0x7f020012;
        public static final int circulo=0x7f020013;
        public static final int cocheradio=0x7f020014;
        public static final int continuar=0x7f020015;
        public static final int croisant=0x7f020016;
        public static final int diezcents=0x7f020017;
        public static final int doseuros=0x7f020018;
        public static final int escaparate=0x7f020019;
        public static final int escaparateblokeado=0x7f02001a;
        public static final int etikprecio=0x7f02001b;
        public static final int etiqueta=0x7f02001c;
        public static final int euro=0x7f02001d;
        public static final int fondohucha=0x7f02001e;
        public static final int globo=0x7f02001f;
        public static final int gusanitos=0x7f020020;
        public static final int helado=0x7f020021;
        public static final int ic_action_search=0x7f020022;
        public static final int ic_launcher=0x7f020023;
        public static final int juega=0x7f020024;
        public static final int jumpers=0x7f020025;
        public static final int letracambios=0x7f020026;
        public static final int listo=0x7f020027;
        public static final int logro=0x7f020028;
        public static final int magia=0x7f020029;
        public static final int mal=0x7f02002a;
        public static final int manook=0x7f02002b;
        public static final int maquinasola=0x7f02002c;
        public static final int marcador=0x7f02002d;
        public static final int marcalogro=0x7f02002e;
        public static final int maxibon=0x7f02002f;
        public static final int mellegabilletes=0x7f020030;
        public static final int mellegabilletesblokeados=0x7f020031;
        public static final int mellegamonedas=0x7f020032;
        public static final int mellegamonedasblokeado=0x7f020033;
        public static final int monedastema1=0x7f020034;
        public static final int muybien=0x7f020035;
        public static final int nintendo=0x7f020036;
        public static final int no=0x7f020037;
        public static final int objetocomprado=0x7f020038;
        public static final int orbit=0x7f020039;
        public static final int p=0x7f02003a;
        public static final int palomitas=0x7f02003b;
        public static final int panaderoanimado=0x7f02003c;
        public static final int panaderoanimadonavidad=0x7f02003d;
        public static final int peluche=0x7f02003e;
        public static final int piano=0x7f02003f;
        public static final int pipas=0x7f020040;
        public static final int piscina=0x7f020041;
        public static final int pizarra=0x7f020042;
        public static final int portada2=0x7f020043;
        public static final int pulpo=0x7f020044;
        public static final int pulse=0x7f020045;
        public static final int recuadro=0x7f020046;
        public static final int regaliz=0x7f020047;
        public static final int reloj=0x7f020048;
        public static final int santa=0x7f020049;
        public static final int si=0x7f02004a;
        public static final int supertemasmasclaro=0x7f02004b;
        public static final int tema3bloqueado=0x7f02004c;
        public static final int tema3desbloqueado=0x7f02004d;
        public static final int tiendafondo=0x7f02004e;
        public static final int veintecents=0x7f02004f;
    }
    public static final class id {
        public static final int Subno=0x7f080016;
        public static final int Subsi=0x7f080015;
        public static final int anuncio=0x7f080009;
        public static final int anuncio2=0x7f080006;
        public static final int ayudano=0x7f08001d;
        public static final int ayudasi=0x7f080019;
        public static final int botonTema1=0x7f08000c;
        public static final int botonTema2=0x7f08000e;
        public static final int botonTema3=0x7f080010;
        public static final int botonTema4=0x7f080012;
        public static final int botonTema5=0x7f080014;
        public static final int cincointentos=0x7f08001c;
        public static final int comenzar=0x7f080002;
        public static final int cont=0x7f080007;
        public static final int linearLayout22=0x7f080008;
        public static final int numayudas=0x7f080018;
        public static final int numintentos=0x7f08001a;
        public static final int pruebas=0x7f080004;
        public static final int resetear=0x7f08000a;
        public static final int salida=0x7f080017;
        public static final int salir=0x7f080003;
        public static final int textView1=0x7f080000;
        public static final int textView2=0x7f08000d;
        public static final int textView3=0x7f08000f;
        public static final int textView4=0x7f080011;
        public static final int textView5=0x7f080013;
        public static final int texto=0x7f08000b;
        public static final int tresintentos=0x7f08001b;
        public static final int tutorial=0x7f080001;
        public static final int volv=0x7f080005;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int game=0x7f030001;
        public static final int intro=0x7f030002;
        public static final int temario=0x7f030003;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
        public static final int ayudas=0x7f070001;
    }
    public static final class raw {
        public static final int alarma=0x7f040000;
        public static final int asisehace=0x7f040001;
        public static final int bien=0x7f040002;
        public static final int bienhecho=0x7f040003;
        public static final int bienmaquina=0x7f040004;
        public static final int bienmellega=0x7f040005;
        public static final int caja=0x7f040006;
        public static final int clin=0x7f040007;
        public static final int denuevo=0x7f040008;
        public static final int enorawena=0x7f040009;
        public static final int ganar=0x7f04000a;
        public static final int genial=0x7f04000b;
        public static final int hola=0x7f04000c;
        public static final int hucha=0x7f04000d;
        public static final int intentalo=0x7f04000e;
        public static final int intro=0x7f04000f;
        public static final int logro=0x7f040010;
        public static final int malmaquina=0x7f040011;
        public static final int maquina=0x7f040012;
        public static final int monedasmaquina=0x7f040013;
        public static final int no=0x7f040014;
        public static final int nono=0x7f040015;
        public static final int tutorialpartedos=0x7f040016;
        public static final int tutorialparteuno=0x7f040017;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_main=0x7f050003;
    }
    public static final class style {
        /**  
        Base application theme, dependent on API level. This theme is replaced
        by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
    
            Theme customizations available in newer API levels can go in
            res/values-vXX/styles.xml, while customizations related to
            backward-compatibility can go here.
        
        Base application theme for API 11+. This theme completely replaces
        AppBaseTheme from res/values/styles.xml on API 11+ devices.
    
        API 11 theme customizations can go here.
        
        Base application theme for API 14+. This theme completely replaces
        AppBaseTheme from BOTH res/values/styles.xml and
        res/values-v11/styles.xml on API 14+ devices.
    
        API 14 theme customizations can go here.
    
        Application theme.
    
        All customizations that are NOT specific to a particular API-level can go here.
         */
        public static final int AppTheme=0x7f060000;
    }
}
