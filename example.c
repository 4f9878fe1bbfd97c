#include <stdio.h>
#include "soucet.h"
#define MAX 10
/* Soucet cisel
   od 1 do MAX */
int soucet, *vysledek;

int secti(int od, int *kam) {
	int i;
	soucet = 0;
	for (i = od; i <= MAX; i = i + 1) {
		soucet = soucet + i;
	}
	if (soucet > 0) {
		*kam = soucet;
	} else {
		*kam = 0;
	}
	while (od != 0) {
		od = od - 1;
	}
	printf("soucet %d\n", soucet);
	return soucet;
}
